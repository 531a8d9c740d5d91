/*
 * Creates and versions the local SQLite database, which holds one company table whose ten text
 * columns match the fields of CompanyInfo.
 */
package cn.dornerix.android.e3601820.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "e3601820.db";

	/**
	 * Raising this on an installed app makes onUpgrade run. That drops and recreates the company
	 * table, so every stored row is lost.
	 */
	private static final int VERSION = 1;

	/** 企业信息表 */
	private static final String CREATE_T_COMPANY_INFO = "create table table_company_info ("
			+ "member_pkId text," + "tel400 text," + "link_tel_phone text,"
			+ "link_mobile_phone text," + "tencent_weibo text," + "sina_weibo text,"
			+ "company_adv text," + "company_add text,"
			+ "Company_LocationLongitude text," + "Company_LocationLatitude text)";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not yet exist, and again from onUpgrade after the
		// drop.
		db.execSQL(CREATE_T_COMPANY_INFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists table_company_info");
		onCreate(db);
	}
}
