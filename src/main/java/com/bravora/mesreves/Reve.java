/*
 * Holds one dream: an id, a title, a description and a date, each with a plain getter and setter.
 */
package com.bravora.mesreves;

import java.util.Date;

//Class Dream
public class Reve {

	//Private variables
		private int _id;
		private String _titre;
		private String _description;
		private Date _date;
		
	//Default constructor
		public Reve()
		{
			
		}
		// Constructor with 4 variables
		   public Reve(int id, String titre, String description, Date _date){
		        this._id = id;
		        this._titre = titre;
		        this._description = description;
		        this._date = _date;
		    }
		   // Constructor with 3 variables
		    public Reve(String titre, String description, Date _date){
		        // The id is not set here and keeps Java's default of 0; EnregistrerEcran builds a
		        // new dream this way before addReve stores it.
		        this._titre = titre;
		        this._description = description;
		        this._date = _date;
		    }
		    // getting ID
		    public int getID(){
		        // Returns 0 for a dream built with the three-argument constructor unless setID was
		        // called.
		        return this._id;
		    }
		 
		    // setting id
		    public void setID(int id){
		        this._id = id;
		    }
		    
		 // getting title
		    public String get_titre(){
		        return this._titre;
		    }
		 
		    // setting title
		    public void set_titre(String _titre){
		        this._titre = _titre;
		    }
		    
		    // getting description
		    public String get_description(){
		        return this._description;
		    }
		 
		    // setting description
		    public void set_description(String _description){
		        this._description = _description;
		    }
		    
		    // getting date
		    public Date get_date(){
		        return this._date;
		    }
		 
		    // setting date
		    public void set_date(Date date){
		        this._date = date;
		    }
		    
}
