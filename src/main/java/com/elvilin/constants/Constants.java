/*
 * Process-wide static holder through which the form screen passes the entered details, birthday
 * and cropped photo to the rendering screen. It also holds parallel lookup tables of country names
 * and drawable ids. The state lives in static fields, so it persists across activities until it is
 * overwritten. setData and setBirthday are called separately, and getData reads both back
 * together.
 */
package com.elvilin.constants;

import android.graphics.Bitmap;

import com.elvilin.logic.fake.id.card.generator.R;

import java.util.ArrayList;

public class Constants {
	
	
	public static Bitmap bit;
	
	public static String AppUrl="https://play.google.com/store/apps/details?id=com.example.sampleapp";
	
	public static String dob = "";
	public static String fName = "";
	public static String lName = "";
	public static String fatherName = "";
	public static String gender = " ";
	public static String nationality = "";
	/**
	 * The four arrays are parallel: index i in passNames, passports, flags and lincense refers to
	 * the same country. All four must keep 14 entries in the same order.
	 */
	public static String[] passNames = {"USA","Canada","China","UAE","Germeny","India","Indonesia","Japan","Korea","Malaysia","Maxico","Russia","Saudi Arab","Vietnam"};
	public static int[] passports = {R.drawable.american_visa,R.drawable.canadian_visa,R.drawable.chinese_visa,R.drawable.dubai_visa,R.drawable.german_visa,R.drawable.indian_visa,R.drawable.indonesia_visa,R.drawable.japan_visa,R.drawable.korea_visa,R.drawable.malaysia,R.drawable.mexico_visa,R.drawable.russian_visa,R.drawable.soudarabia_visa,R.drawable.vietnam_visa};
	public static int[] flags = {R.drawable.fusa,R.drawable.fcanada,R.drawable.fchaina,R.drawable.dubai_flag,R.drawable.german_flag,R.drawable.findia,R.drawable.indonesian_flag,R.drawable.fjapan,R.drawable.korea_flag,R.drawable.malaysian_flag,R.drawable.mexico_flag,R.drawable.russian_flag,R.drawable.saudi_flag,R.drawable.veitnam_flag};
	public static int[] lincense = {R.drawable.l_usa_california,R.drawable.l_canadian,R.drawable.l_chinese,R.drawable.l_dubai,R.drawable.l_german,R.drawable.l_indian,R.drawable.l_indonesia,R.drawable.l_japan,R.drawable.l_korea,R.drawable.l_malaysia,R.drawable.l_mexico,R.drawable.l_russian,R.drawable.l_soudarabia,R.drawable.l_vietnam};

	
	
	public static void setBitmap(Bitmap bitmap)
	{
		bit = bitmap;
		
	}
	
	public static Bitmap getBitmap()
	{
		return bit;
		
	}
	
	
	public static void setBirthday(String birthday) {
		dob = birthday;
	}

	public static void setData(String name, String Lname, String Father_Name, String Gender,
			String National) {
		fName = name;
		lName = Lname;
		fatherName = Father_Name;
		// A null gender, as when no checkbox was clicked, is stored as an empty string, so readers
		// can call equals on it without a null check.
		if (Gender == null) {
			gender = "";
		} else {
			gender = Gender;
		}
		nationality = National;
	}

	/**
	 * Returns a new list in a fixed order: first name, last name, gender, father's name,
	 * nationality, birthday. Readers index by these positions, so the order must not change.
	 */
	public static ArrayList<String> getData() {

		ArrayList<String> temp = new ArrayList<String>();
		temp.add(fName);
		temp.add(lName);
		temp.add(gender);
		temp.add(fatherName);
		temp.add(nationality);
		temp.add(dob);
		return temp;
	}



}
