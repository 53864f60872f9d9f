/*
 * Holds one dictionary entry with an id, a letter, a word, its stem and a meaning, and can be
 * passed between screens as a Parcelable. The constructors fill different subsets of the fields.
 * writeToParcel and the Parcel constructor must agree on field order. The parcel carries only id,
 * lettre, mot and signification, so a copy rebuilt from a parcel has a null stemMot.
 */
package com.bravora.mesreves;

import android.os.Parcel;
import android.os.Parcelable;

public class Signification implements Parcelable
{
	
	// private variable
	private int id;
	private String stemMot;
	private String mot;
	private String lettre;
	private String signification;
	
	// Empty constructor
	public Signification()
	{

	}
	
	// constructor
	public Signification(int id, String lettre, String mot, String signification)
	{
		this.id = id;
		this.lettre = lettre;
		this.mot = mot;
		this.signification = signification;
	}
	
	// constructor
	public Signification(int id,String lettre, String mot, String stemMot, String signification)
	{
		this.id = id;
		this.lettre = lettre;
		this.mot = mot;
		this.signification = signification;
		this.stemMot = stemMot;
	}
	/**
	 * Without an id argument, id keeps the int default 0.
	 */
	public Signification(String lettre, String mot, String stemMot, String signification)
	{
		this.lettre = lettre;
		this.mot = mot;
		this.signification = signification;
		this.stemMot = stemMot;
	}

	// getting ID
	public int getId()
	{
		return this.id;
	}

	// setting id
	public void setId(int id)
	{
		this.id = id;
	}
	
	// getting stemMot
	public String getStemMot()
	{
		return this.stemMot;
	}

	// setting stemMot
	public void setStemMot(String stemMot)
	{
		this.stemMot = stemMot;
	}
	
	// getting mot
	public String getMot()
	{
		return this.mot;
	}

	// setting mot
	public void setMot(String mot)
	{
		this.mot = mot;
	}

	// getting lettre
	public String getLettre()
	{
		return this.lettre;
	}

	// setting lettre
	public void setLettre(String lettre)
	{
		this.lettre = lettre;
	}
	
	// getting signification
	public String getSignification()
	{
		return this.signification;
	}

	// setting signification
	public void setSignification(String signification)
	{
		this.signification = signification;
	}

	@Override
	public int describeContents() {
		// 0 declares no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		//Keep the same order for writing and reading
        dest.writeInt(id);
        // Order id, lettre, mot, signification must match the reads in the Parcel constructor
        // exactly, or fields shift into one another.
        dest.writeString(lettre);
        dest.writeString(mot);
        dest.writeString(signification);
	}	
	
	public Signification(Parcel in){
        //Keep the same order for writing and reading
		id = in.readInt();
		lettre = in.readString();
		mot = in.readString();
		signification = in.readString();
	}
	
	 /**
	  * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
	  * parcel.
	  */
	 public static final Parcelable.Creator<Signification> CREATOR = 
		     		new Parcelable.Creator<Signification>() {
		 
		          // Rebuilds the object from the unmarshalled Parcel
		          @Override  
		          public Signification createFromParcel(Parcel in) {
		            return new Signification(in);
		          }
		 
		          @Override
		          public Signification[] newArray(int size) {
		            return new Signification[size];
		          }
		        };
}
