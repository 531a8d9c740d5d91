/*
 * Holds the shared constants for the app's local store on Android: the database file name, table
 * and column names, and the create and drop SQL built from those names. It also holds the flag and
 * initial values kept in that store, a remote endpoint, grid and dialog sizes, and the fallback
 * classify. There are no methods or state; other code reads these static finals directly, and the
 * compiler inlines them where they are used. The create strings spell column names out literally
 * instead of reusing the APPS_ column constants, so renaming a column means editing both places.
 */
package cn.dornerix.android.e3601820.desk;

/**
 * 常量表
 * 
 */
public class Constants {

	/** 数据库名称 */
	public static final String DB_NAME = "mydesk.db";

	/** table名称 表单记录应用数据的快捷方式信息 */
	public static final String TABLE_DESK_APP_DATA = "table_desk_app_data";
	/* 字段名 */
	/** 应用顺序ID */
	public static final String APPS_ID = "app_id";
	/** 包名 */
	public static final String APPS_PKGNAME = "app_package";
	/** 应用名称 */
	public static final String APPS_APPLABEL = "app_label";
	/** 应用图标名称 */
	public static final String APPS_ICON = "app_icon";
	/** Activity名称 */
	public static final String APPS_ACTIVITYNAME = "app_activity_name";
	/** 分类Id */
	public static final String APPS_CLASSID = "classify_Id";
	/** 创建表sql */
	public static final String CREATE_T_APP_DATA = "create table "
			+ TABLE_DESK_APP_DATA + " (" + "app_id integer primary key"
			+ " autoincrement," + "app_package text," + "app_label text,"
			+ "app_icon text," + "app_activity_name text,"
			+ "classify_Id text)";
	/** 删除表sql */
	public static final String DROP_T_APP_DATA = " drop table "
			+ TABLE_DESK_APP_DATA;

	/** table名称 分类信息 */
	public static final String TABLE_DESK_CUSTOM_CLASSIFY = "table_desk_custom_classify";
	/* 字段名 */
	/** 分类code */
	public static final String APPS_CLASSCODE = "classify_code";
	/** 分类名称 */
	public static final String APPS_CLASSNAME = "classify_name";
	/** 分类顺序 */
	public static final String APPS_CLASSORDER = "order_num";
	/** 分类系统 */
	public static final String APPS_CLASSSYSTEM = "system_sign";
	/** 默认分类 */
	public static final String APPS_CLASSSIGN = "default_sign";
	/** 创建表sql */
	public static final String CREATE_T_DESK_CUSTOM_CLASSIFY = "create table "
			+ TABLE_DESK_CUSTOM_CLASSIFY + " (" + "classify_Id text not null,"
			+ "classify_code text," + "classify_name text,"
			+ "order_num integer," + "system_sign integer ,"
			+ "default_sign integer)";
	/** 删除表sql */
	public static final String DROP_T_DESK_CUSTOM_CLASSIFY = " drop table "
			+ TABLE_DESK_CUSTOM_CLASSIFY;

	/** table名称 签名信息 */
	public static final String TABLE_DESK_SIGN_DATA = "table_desk_sign_data";
	/** 创建表sql */
	public static final String CREATE_T_DESK_SIGN_DATA = "create table "
			+ TABLE_DESK_SIGN_DATA + " (" + "id integer primary key"
			+ " autoincrement," + "sign_value text," + "classify_code text)";
	/** 删除表sql */
	public static final String DROP_T_DESK_SIGN_DATA = " drop table "
			+ TABLE_DESK_SIGN_DATA;

	/** table名称 版本信息 */
	public static final String TABLE_DESK_DESK_VERSION = "table_desk_version";
	/** 创建表sql */
	public static final String CREATE_T_DESK_VERSION = "create table "
			+ TABLE_DESK_DESK_VERSION + " (" + "item_code text,"
			+ "item_value integer)";
	/** 删除表sql */
	public static final String DROP_T_DESK_VERSION = " drop table "
			+ TABLE_DESK_DESK_VERSION;

	/** 分页-启动项 */
	public static final String FRIST_PAGE_SWITCH = "frist_page_switch";
	/** 分页-初始值 */
	public static final String FRIST_PAGE_SWITCH_INIT = "-1";

	/** 初始化本地数据标志 表明记录哪些应用已经初始化过 */
	public static final String GET_LOCAL_INIT = "local_init";
	/**
	 * Flag values are strings, not ints, so callers must compare them with equals rather than ==;
	 * "1" and "0" are the two states kept here.
	 */
	public static final String LOCAL_INIT_1 = "1";
	/**
	 * The string "0" is the other flag state; keep its type a string to match LOCAL_INIT_1 and
	 * FRIST_PAGE_SWITCH_INIT.
	 */
	public static final String LOCAL_INIT_0 = "0";

	/** 本地版本号 */
	public static final String GET_LOCAL_VERSION = "local_version";
	/** 版本号 初始值 */
	public static final String LOCAL_VERSION_INIT = "1";

	/** Http 地址 */
	public static final String HTTPLOCATION = "http://agent.deskvendor.example/getLastVersionTableData.do";

	/**
	 * The column count is 4, the same as DIALOG_NUM_ROWS, but it is a separate constant, so
	 * changing one does not change the other.
	 */
	public static final int NUM_COLUMNS = 4;
	/**
	 * This int 1 has the same digit as LOCAL_VERSION_INIT, which is the string "1", so comparing
	 * the two needs a parse or conversion first.
	 */
	public static final int VERSION = 1;
	/** 非系统分类 */
	public static final int NO_SYSTEMCLASS = 1;
	/** 系统分类 */
	public static final int SYSTEMCLASS = 0;
	/** 对话框显示行数 */
	public static final int DIALOG_NUM_ROWS = 4;

	/** 初始分类 code */
	public static final String CLASSIFY_OTHER_CODE = "other";
	/**
	 * This display name pairs with the code "other". Since it is a non-ASCII literal, the source
	 * file must be compiled with the encoding it was saved in, or the stored name will be garbled.
	 */
	public static final String CLASSIFY_OTHER_NAME = "其他";

	/** 默认标识 */
	public static final int DEFAULT_SIGN = 1;
	/** 非默认标识,默认未选中 */
	public static final int DEFAULT_SIGN_PITCH_ON = 0;
}
