package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teltatec.kuisbersama.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper
{
	private final Context ctx;
    private final String dbName;
    private final String dbPath;
	private SQLiteDatabase db;
	/**
	 * Raising this makes checkUpgrade replace any file stamped lower, so a file stamped 1 is
	 * copied again once version is 2.
	 */
	private static int version = 1;
	
	public DatabaseHelper(Context context) {
		// The helper is registered under the same name, but the methods below open the file
		// directly with SQLiteDatabase.openDatabase, so they never trigger the helper's onCreate
		// or onUpgrade.
		super(context, context.getResources().getString(R.string.db_name), null, version);
		
		ctx = context;
        dbPath = ctx.getResources().getString(R.string.db_path);
        dbName = ctx.getResources().getString(R.string.db_name);
	}

	/**
	 * Overwrites the file with the asset. When a handle is given, it is stamped with the current
	 * version. Errors are only logged, never thrown, and a failed copy leaves no file.
	 */
	private void copyDatabase(SQLiteDatabase sqLiteDatabase)
	{
		try(InputStream ip = ctx.getAssets().open(ctx.getResources().getString(R.string.db_name));
		    OutputStream op = new FileOutputStream(dbPath + "/" + dbName)){
		    byte[]buffer=new byte[1024];
		    int read;
		    // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written
		    // as 1024, 1024 and 452 bytes.
		    while((read = ip.read(buffer))>0){
		       op.write(buffer, 0, read);
		    }
		    op.flush();
		    op.close();
		    ip.close();
		    
			if(sqLiteDatabase != null){
				sqLiteDatabase.execSQL("PRAGMA user_version="+version);
			}
		}catch(Exception ex){
			// A partial copy is removed, so the next open copies the asset again.
			new File(dbPath + "/" + dbName).delete();
			Log.e("ERROR Copy DB",ex.getMessage());
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	public QuizItem loadItem(int id, int lang) {
		// Both queries select eight columns in the same order, so the index-based reads below work
		// for either; any lang other than 0 takes the second set, and id 5 ends the query in WHERE
		// `id`=5.
		String sql = "";
		if(lang==0)
			sql = "SELECT `id`,`as`,`an`,`tp`,`tm`,`n`,`k`,`j` FROM dbp WHERE `id`="+id;
		else
			sql = "SELECT `id`,`ase`,`ane`,`tp`,`tm`,`n`,`ke`,`je` FROM dbp WHERE `id`="+id;
		QuizItem item = null;
		
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null)
		{
			cursor.moveToFirst();
			item = new QuizItem(ctx);
			// Integer columns become strings through +"", while the text columns go through
			// setters that decrypt them.
			item.setItemId(cursor.getInt(0)+"");    	  
			item.setQuestion(cursor.getString(1));
			item.setOptions(cursor.getString(2));
			item.setType(cursor.getInt(3)+"");
			item.setTimeLimit(cursor.getInt(4)+"");
			item.setPoints(cursor.getInt(5)+"");
			item.setExplanation(cursor.getString(6));
			item.setAnswer(cursor.getString(7));
	    	  
			cursor.close();
		}
		
		return item;
	}

	public void checkUpgrade() {
		if(databaseExists())
        {	
        	String path = ctx.getResources().getString(R.string.db_path)+"/"+ctx.getResources().getString(R.string.db_name);
        	SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS + SQLiteDatabase.OPEN_READWRITE);
            
            if(sqLiteDatabase != null){    	
            	Cursor cursor = sqLiteDatabase.rawQuery("PRAGMA user_version", null);
        		cursor.moveToFirst();
        		int db_version = cursor.getInt(0);
        		
        		if(db_version < version){
        			// The copy replaces the file under this handle, so it is closed first and the
        			// new file is stamped through a fresh one.
        			sqLiteDatabase.close();
        			copyDatabase(null);
        			sqLiteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS + SQLiteDatabase.OPEN_READWRITE);
        			sqLiteDatabase.execSQL("PRAGMA user_version="+version);
        			Log.e("ERROR","Database upgrade from ver."+db_version+" to ver."+version);
        		}
        		
        		cursor.close();
    	        sqLiteDatabase.close();	
            }
        }
	}

	public boolean databaseExists() {
		 File dbHome = new File(dbPath);
	        if(!dbHome.exists()){
	            // mkdir creates only the last directory level, so the parent must already exist.
	            dbHome.mkdir();
	        }
	               
	        String f = dbPath+"/"+dbName;
	        File file = new File(f);
	        
	        return file.exists();
	}

	public void openDatabase() {
		if(!databaseExists()){
			copyDatabase(null);
			db = SQLiteDatabase.openDatabase(ctx.getResources().getString(R.string.db_path)+"/"+ctx.getResources().getString(R.string.db_name), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS + SQLiteDatabase.OPEN_READWRITE);
			// Stamping right after the copy lets a later checkUpgrade see the current version and
			// skip copying again.
			db.execSQL("PRAGMA user_version="+version);
		}else{
			db = SQLiteDatabase.openDatabase(ctx.getResources().getString(R.string.db_path)+"/"+ctx.getResources().getString(R.string.db_name), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS + SQLiteDatabase.OPEN_READWRITE);
		}
	}
	
	@Override
	public synchronized void close() {
		if(db != null){
			db.close();
		}
		
		// super.close closes any database the helper opened itself, which is separate from db.
		super.close();
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		String db_path = ctx.getResources().getString(R.string.db_path)+"/"+ctx.getResources().getString(R.string.db_name);
		try(InputStream ip = ctx.getAssets().open(ctx.getResources().getString(R.string.db_name));
		    OutputStream op = new FileOutputStream(db_path)){
		    byte[]buffer=new byte[1024];
		    int read;
		    while((read = ip.read(buffer))>0){
		       op.write(buffer, 0, read);
		    }
		    op.flush();
		    op.close();
		    ip.close();
		    
		    Log.e("DATABASE UPGRADE","db ugrade from ver. "+oldVersion+" to ver."+newVersion);
		}catch(Exception ex){
			Log.e("DATABASE UPGRADE",ex.getMessage());
		}
	}
	
	public int getItemCount() 
	{
		int total = 0;
		// COUNT always yields one row, so moveToFirst succeeds and an empty table gives 0; rows
		// whose id is null are not counted.
		String sql = "SELECT COUNT(id) FROM dbp";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		total  = cursor.getInt(0); 
		cursor.close();
		
		return total;
	}
}
