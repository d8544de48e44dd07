/*
 * Reads and writes the app's local SQLite tables: payments and their voucher rows, the service
 * catalog with its input fields and option lists, packages, banks, games, international top-ups,
 * streaming products and key/value parameters. Most methods open a database through helper, run
 * one query, insert, update or delete, and close it before returning, so no connection is held
 * between calls. A payment inserted by registrarPago returns a row id that links its Filas rows
 * and is later passed to actualizarPago or eliminarVoucher. Lookup methods return
 * insertion-ordered maps from display label to code, most of them starting with a placeholder
 * entry that maps to an empty string. The international top-up lookups narrow step by step:
 * country, then operator, then product, then value, then product code.
 */
package zalnoren.recarga_ya;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class mapeo
{
	/**
	 * Stored from the constructor but not read anywhere else in this class.
	 */
	private Context context;
	/**
	 * Source of every SQLiteDatabase handle used here; each method asks it for a fresh writable
	 * database rather than keeping one open.
	 */
	private database helper;

    // Constructor
    public mapeo(Context context)
    {
        this.context = context;
        this.helper = new database(context) ;
    }


	/**
	 * Returns the voucher rows of one payment, sorted by i_Fila, building each CatalogoFilas from
	 * the first five columns of SELECT * by position.
	 */
	public List<CatalogoFilas>  obtenerFilas(int idxpagos)
	{
        List<CatalogoFilas> ret=null;
		SQLiteDatabase db = helper.getWritableDatabase();
        ret = new ArrayList<CatalogoFilas>();
        Cursor cursor = db.rawQuery("SELECT * FROM Filas WHERE fk_i_IdPagos = " + idxpagos + " ORDER BY i_Fila ASC", null);
        try
        {
	        // On a payment with no rows moveToFirst fails, the first getInt throws, and the catch
	        // leaves ret as an empty list rather than null.
	        cursor.moveToFirst();
	        CatalogoFilas obj;
	        do
	        {
	        	obj =  new CatalogoFilas(cursor. getInt(0), cursor. getInt(1), cursor. getInt(2), cursor. getString(3), cursor. getInt(4));
	        	ret.add(obj);  
	        }
	        while(cursor.moveToNext());
        }
        catch (Exception e)
        {
        	Log.e("EXception!!!", " " + e.getMessage());
        }
        cursor.close();
        db.close();
        return ret;

	}


	/**
	 * Returns one entry per service with its name and the number of ServiciosCampos rows it owns,
	 * sorted by name.
	 */
	public List<CatalogoServicios> obtenerServicios(boolean bactivos)
	{
        List<CatalogoServicios> ret = null;
		SQLiteDatabase db = helper.getWritableDatabase();
        ret = new ArrayList<CatalogoServicios>();
        // The inner JOIN drops services that have no ServiciosCampos rows, so a service only
        // appears once at least one field is stored for it; COUNT(1) becomes the third constructor
        // argument.
        String sql = "SELECT   s.i_IdServicios, s.s_NameServicio, COUNT(1) cantidad FROM Servicios s JOIN ServiciosCampos c on c.intservicio = s.i_IdServicios Group by s.i_IdServicios, s.s_NameServicio";
 		sql += " ORDER BY "+"s_NameServicio";
 		Log.v("*****",sql);
 		
        Cursor cursor = db.rawQuery(sql, null);
        // An empty result makes the first cursor read throw; the catch logs it and the empty list
        // is returned.
        try
        {
	        cursor.moveToFirst();
	        
	        CatalogoServicios obj;
	        do
	        {
	        	obj =  new CatalogoServicios(cursor. getInt(0), cursor. getString(1), cursor. getInt(2));
	        	Log.v("*****", "" + cursor. getInt(0));
	        	ret.add(obj);
	        }
	        while(cursor.moveToNext());
        }
        catch (Exception e)
        {
			Log.v("*****", "" + e.getMessage());
		}
		cursor.close();
        db.close();
        return ret;
	}

	/**
	 * Inserts one payment row and returns its new row id, which SQLiteDatabase.insert reports as
	 * -1 if the insert fails.
	 */
	public long registrarPago(String sCodigoUnico, String sCodigoTransaccion, int iServicio, String sReferencia, String sValor, String sFecha, int confirmacion)
	{
    	long id;
    	SQLiteDatabase db = helper.getWritableDatabase();
        // Creating content values
        ContentValues values = new ContentValues();
        values.put("s_CodigoUnico", sCodigoUnico); 
        values.put("s_CodigoTransacion", sCodigoTransaccion);
        values.put("fk_Servicios", iServicio);
        values.put("s_Referencia", sReferencia);
        values.put("s_Valor", sValor);
        values.put("s_Fecha", sFecha);
     	values.put("ib_Confirmacion", confirmacion);
     
        // Inserting Row
    	id = db.insert("pagos", null, values);
        db.close();
        return id;
		
	}

	/**
	 * Adds one voucher row linked to a payment through fk_i_IdPagos; cantfilas is stored on every
	 * row alongside the row's own position fila.
	 */
	public void agregarFilas(long idpagos, int cantfilas, int fila, String valorfila)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        // Creating content values
        ContentValues values = new ContentValues();
        values.put("fk_i_IdPagos", idpagos);
        values.put("i_CantFilas", cantfilas);
        values.put("i_Fila", fila);
        values.put("s_ValorFila", valorfila);
        // Inserting Row
        db.insert("Filas", null, values);
        db.close();
 
	
	}
	
	/**
	 * Returns the name of a service, or the empty string when no row matches, because reading an
	 * empty cursor throws and the catch keeps the initial value.
	 */
	public String searchService(long idxserv)
	{
		String name = "";
    	SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor;
    	try
    	{
			cursor = db.rawQuery("SELECT s_NameServicio FROM "+ "Servicios" + " WHERE i_IdServicios=?", new String[] {idxserv+""});
			cursor.moveToFirst();

			do
			{
				// If several rows share the id, the loop overwrites name each time, so the last
				// row wins.
				name = cursor.getString(0);
			}
			while(cursor.moveToNext());
			cursor.close();
    	}
    	catch (Exception e)
    	{
		}
    	db.close();
		return name;
	}

	/**
	 * pararef is the condition ConsultarPagos builds (on s_Referencia when esrueba is false, on
	 * s_Fecha when it is set), its values already quoted with DatabaseUtils.sqlEscapeString. Only
	 * payments with ib_Confirmacion 1 or 2 are returned. Columns are read by position from
	 * SELECT *.
	 */
	public List<CatalogoPagos> obtenerPagos(String pararef, boolean esrueba)
	{
		// The caller's condition is wrapped in parentheses so an OR inside it cannot escape the
		// confirmation filter that follows.
		String sql ="SELECT * FROM pagos WHERE (" + pararef + ") AND (ib_Confirmacion=1 OR ib_Confirmacion=2)" ;

		
		SQLiteDatabase db = helper.getWritableDatabase();
        List<CatalogoPagos> ret = null;
        ret = new ArrayList<CatalogoPagos>();
        Cursor cursor;
    	try
    	{
        	// With no matching payment the first cursor read throws and the catch returns the
        	// empty list.
        	cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();

			CatalogoPagos obj;
			do
			{
				obj =  new CatalogoPagos(cursor. getInt(0), cursor. getString(1), cursor. getString(2), cursor. getString(3), cursor. getString(4), cursor. getString(5), cursor. getInt(6), cursor. getInt(7));
				ret.add(obj);
			}
			while(cursor.moveToNext());
			cursor.close();
    	}
    	catch (Exception e)
    	{
		}
        db.close();
        return ret;

	}

	/**
	 * Returns the i_IdPagos of the payment with this reference and service, or 0 when none exists;
	 * with several matches the last row read is returned.
	 */
	public long obtenerIdxRefPagos(String pararef, long idServ)
	{
		long idxrefpagos = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT i_IdPagos FROM pagos WHERE s_Referencia = ? AND fk_Servicios = " + idServ, new String[] { pararef });
		// Checking moveToFirst here means an empty result skips the loop instead of throwing, so
		// no try is needed.
		if (cursor.moveToFirst())
		{
			do
			{
				idxrefpagos = cursor.getInt(0);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
    	db.close();
		return idxrefpagos;
	}
	
	/**
	 * Same lookup as searchService, but guards with getCount so an unknown id returns the empty
	 * string without an exception; the finally block closes cursor and database even if the query
	 * throws after creation.
	 */
	public String obtenerServicio(long idserv)
	{
		String sql="SELECT s_NameServicio FROM "+"Servicios" +" WHERE i_IdServicios=" +idserv;
		SQLiteDatabase db = helper.getWritableDatabase();
		String ret = "";
        Cursor cursor = null;
		try
		{
	     	cursor = db.rawQuery(sql, null);
	        if(cursor.getCount()>0)
        	{
				cursor.moveToFirst();
				ret = cursor.getString(0);
        	}
		}
	        finally{
	        cursor.close();
	        db.close();
	    }
		return ret;
	}
	
	/**
	 * Sets ib_Confirmacion on one payment; obtenerPagos only returns payments whose value is 1 or
	 * 2, so other values hide a payment from it.
	 */
	public void actualizarPago(long idPagos, int iValor)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        // Creating content values
        ContentValues values = new ContentValues();
        values.put("ib_Confirmacion", iValor);
        db.update("pagos", values, "i_IdPagos"+"="+idPagos, null);
        db.close();
        
	}
	
	/**
	 * Removes only the Filas rows of the payment; the pagos row itself is kept.
	 */
	public void eliminarVoucher(long idvoucher)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("Filas", "fk_i_IdPagos"+"="+idvoucher, null);
        db.close();		
	}
	
	/**
	 * Only the value APAQ has an effect, clearing the Paquetes table; any other string does
	 * nothing.
	 */
	public void drop(String salida)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
    	switch (salida)
    	{
    	case "APAQ":
    		db.delete("Paquetes", null, null);
    		break;
    	default:
    		break;
    	}
    }
	
	/**
	 * Adds one package row; intCodigoPaquete is left to autoincrement and vchOperadora stays null.
	 */
	public void updatePaquetes(String nPack, String cPack)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        // Creating content values
        ContentValues values = new ContentValues();
        Log.v("paquete", nPack+ " " + cPack);
        values.put("vchNombrePaquete", nPack); 
        values.put("vchCodigoPaquete", cPack);
        // Inserting Row
        db.insert("Paquetes", null, values);
        db.close();
 
	
	}
	
	/**
	 * Maps package name to package code for every package, ordered by intCodigoPaquete, after a
	 * placeholder entry with an empty code.
	 */
	public Map<String, String> paquetes()
	{
		String sql="SELECT vchNombrePaquete, vchCodigoPaquete FROM Paquetes ORDER BY intCodigoPaquete";		

 		SQLiteDatabase db = helper.getWritableDatabase();

      	Map<String, String> list = new LinkedHashMap<String, String>();
      	// Put first so the LinkedHashMap keeps it as the first entry; a later row with the same
      	// name would replace its value but keep the earlier position.
      	list.put("PAQUETE SELECCIONADO", "");
      	
      	try
		{
      		Cursor cursor = db.rawQuery(sql, null);
			// An empty Paquetes table makes the first read throw, leaving only the placeholder in
			// the map.
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(1));
			}
			while(cursor.moveToNext());
			cursor.close();
			
			
			
		}
		catch (Exception e)
		{
		}
      	
      	

		db.close();

		
	return list;

	}
	
	/**
	 * Checks sqlite_master for a table of this name; any matching row means the table exists.
	 */
	public boolean isTableExists( String tableName)
    {
	   	SQLiteDatabase db = helper.getWritableDatabase();
       Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'", null);
       if(cursor!=null)
       {
           if(cursor.getCount()>0)
           {
       		cursor.close();
           db.close();
               return true;
           }
       		cursor.close();
       }
       db.close();
       return false;
    }

	/**
	 * Creates Paquetes with an autoincrement key, non-null name and code, and an optional
	 * vchOperadora column that paquetes(String) filters on; execSQL throws if the table already
	 * exists, so isTableExists can be checked first.
	 */
	public void createTablePaquetes()
	{
	   SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "CREATE TABLE Paquetes (intCodigoPaquete INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vchNombrePaquete TEXT NOT NULL, vchCodigoPaquete TEXT NOT NULL, vchOperadora TEXT)";
		db.execSQL(sql);
		db.close();

	}
	
    /**
     * Inserts a service with the caller's code as its i_IdServicios, so that id matches the
     * intservicio values used in ServiciosCampos and ServiciosCamposAdicionales.
     */
    public void actualizarServicios(String codigo, String nombre)
    {
    	Log.v("sssss",nombre+" - "+codigo);
    	SQLiteDatabase db = helper.getWritableDatabase();
        // Creating content values
        ContentValues values = new ContentValues();
        values.put("i_IdServicios", codigo);
        values.put("s_NameServicio", nombre);
        // Inserting Row
        db.insert("Servicios", null, values);
        db.close();
    }
    
    /*limpia todos los contenidos de la tabla servicios*/
    public void deleteServicios()
    {
    	SQLiteDatabase db = helper.getWritableDatabase();
    	db.delete("Servicios", null, null);
    	db.close();
    }
    
	/**
	 * Clears the same Paquetes table that drop("APAQ") clears.
	 */
	public void deleteTarjetas()
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
    	db.delete("Paquetes", null, null);
    	db.close();
	}

	/**
	 * Stores the display name as a dollar sign, the value, a dash and the name; for valor 5 and
	 * nom Plan the stored name is $5 - Plan.
	 */
	public void actualizarTarjetas(String cod, String nom,String valor, String pack)
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vchCodigoPaquete", cod); 
        values.put("vchNombrePaquete", "$"+valor+" - "+nom);
        values.put("vchOperadora", pack);
        // Inserting Row
        db.insert("Paquetes", null, values);
        db.close();
	}
	
	public void deleteServiciosCampos()
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
    	db.delete("ServiciosCampos", null, null);
    	db.close();
	}

	/**
	 * Inserts one field definition for a service; the String arguments are stored as given and
	 * read back as ints by obtenerCampos and obtenerCamposAdicionales.
	 */
	public void actualizarServiciosCampos(String intservicios, String etiqueta, String intposicion, String intorden, String datosadic, String referencia)
	{
		Log.v("FF--FF C", " "+intservicios+" "+etiqueta+" "+intposicion+" "+intorden+" "+datosadic+" "+referencia);
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("intservicio", intservicios); 
        values.put("etiquesta", etiqueta);
        values.put("intposicion", intposicion);
        values.put("orden", intorden);
        values.put("datosadicionales", datosadic);
        values.put("referencia", referencia);
        // Inserting Row
        db.insert("ServiciosCampos", null, values);
        db.close();
	}
	
	/**
	 * Unlike the other delete methods, any exception here is caught and logged instead of reaching
	 * the caller.
	 */
	public void deleteServiciosCamposAdicionales()
	{
		try
		{
	    	SQLiteDatabase db = helper.getWritableDatabase();
	    	db.delete("ServiciosCamposAdicionales", null, null);
	    	db.close();
		}
		catch (Exception e)
		{
			Log.v("XXXXXXXXXX", " " + e.getMessage().toString());
		}
    }
	/**
	 * Returns every field, across all services, whose datosadicionales flag is 1, meaning it has
	 * extra options stored in ServiciosCamposAdicionales.
	 */
	public List<CatalogoServiciosCampos> obtenerCamposAdicionales()
	{
		Log.v("xxfinxx", "....." );
        List<CatalogoServiciosCampos> ret=null;
		SQLiteDatabase db = helper.getWritableDatabase();
        ret = new ArrayList<CatalogoServiciosCampos>();
        try
        {
        	Cursor cursor = db.rawQuery("SELECT intservicio, etiquesta, orden, datosadicionales, referencia, intposicion FROM "+"ServiciosCampos"+" WHERE datosadicionales = 1", null);
            cursor.moveToFirst();
            CatalogoServiciosCampos obj;
            do
            {
    			Log.v("xxfinxx","e "+cursor. getInt(0)+" "+cursor. getString(1)+" "+cursor. getInt(2)+" "+cursor. getInt(3)+" "+cursor. getInt(4)+" "+cursor. getInt(5));
            	// The arguments follow the SELECT order: service, label, order, flag, reference,
            	// position; changing the column list requires changing this call too.
            	obj =  new CatalogoServiciosCampos(cursor. getInt(0), cursor. getString(1), cursor. getInt(2),cursor. getInt(3),cursor. getInt(4),cursor. getInt(5));
	        	ret.add(obj);  
	        }
	        while(cursor.moveToNext());
	        cursor.close();
	       
        }
        catch (Exception e)
        {
        	Log.v("errorx", "e " + e.getMessage().toString());
        }
        db.close();
        return ret;

	}
	/**
	 * Returns the fields of one service sorted by orden; an unknown service yields an empty list
	 * through the caught cursor exception.
	 */
	public List<CatalogoServiciosCampos> obtenerCampos(int servicio)
	{
        List<CatalogoServiciosCampos> ret=null;
		SQLiteDatabase db = helper.getWritableDatabase();
        ret = new ArrayList<CatalogoServiciosCampos>();
        try
        {
	         Cursor cursor = db.rawQuery("SELECT intservicio, etiquesta, orden, datosadicionales, referencia, intposicion FROM "+"ServiciosCampos"+" WHERE intservicio = "+servicio + " ORDER BY orden",  null);
	        cursor.moveToFirst();
	        CatalogoServiciosCampos obj;
	        do
	        {
	        	Log.v("resultado", cursor. getInt(0)+"-"+cursor. getString(1)+"-"+cursor.getInt(2)+"-"+cursor.getInt(3)+"-"+cursor.getInt(4)+"-"+cursor.getInt(5));
	        	obj =  new CatalogoServiciosCampos(cursor. getInt(0), cursor. getString(1), cursor. getInt(2),cursor. getInt(3),cursor. getInt(4),cursor. getInt(5));
	        	ret.add(obj);  
	        }
	        while(cursor.moveToNext());
	        cursor.close();
	       
        }
        catch (Exception e)
        {
        	Log.v("error", "" + e.getMessage());
        }
        db.close();
        return ret;
	}
	
	/**
	 * Adds one option of a field; rows are keyed by service and field position, which
	 * SpinnerCampos uses to find them.
	 */
	public void actualizarServiciosCamposAdicionales(String servicios, String posicion, String codigo, String detalle)
	{
		Log.v("Cat1", servicios+" "+posicion+" "+codigo+" "+detalle);
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
         values.put("intservicio", servicios); 
        values.put("intposicion", posicion);
        values.put("codigo", codigo);
        values.put("detalle", detalle);
        // Inserting Row
        db.insert("ServiciosCamposAdicionales", null, values);
        db.close();
	}
    
    /**
     * Maps option text to option code for one field of one service; unlike the other lookups it
     * has no placeholder entry, so an empty result returns an empty map.
     */
    public Map<String, String> SpinnerCampos(String servicio, String posicion)
    {
    	String sql = "SELECT detalle, codigo FROM "+"ServiciosCamposAdicionales"+" WHERE intservicio= "+servicio + " AND intposicion=" + posicion; 
    	SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	try
		{
      		Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(1));
			}
			while(cursor.moveToNext());
			cursor.close();
			
			
			
		}
		catch (Exception e)
		{
		}
		db.close();

	return list;
    }
    
	/**
	 * Clears bancocuenta so a following series of actualizarBancos calls replaces the whole list.
	 */
	public void deleteBancos()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("bancocuenta", null, null);
		db.close();
	}
	
	public void actualizarBancos(String codigo,String bancocuenta, String respuesta)
	{
		Log.v("bancoxxx", bancocuenta+" "+codigo);
		// Collapses every run of whitespace into one space, so a name with double spaces or tabs
		// is stored with single spaces; a null argument is stored as the text null by the
		// concatenations below.
		bancocuenta=bancocuenta.replaceAll("\\s+", " ");
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("codigo", codigo+"");
        values.put("bancocuenta", bancocuenta+"");
        values.put("respuesta", respuesta+"");
        db.insert("bancocuenta", null, values);
        db.close();
	}
	
	/**
	 * Like paquetes() but only for packages whose vchOperadora equals pick; the selected third
	 * column is only logged.
	 */
	public Map<String, String> paquetes(String pick)
	{
		String sql="SELECT vchNombrePaquete, vchCodigoPaquete, vchOperadora FROM Paquetes WHERE vchOperadora=? ORDER BY intCodigoPaquete";		
		Log.v("sal", sql);

 		SQLiteDatabase db = helper.getWritableDatabase();

      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("PAQUETE SELECCIONADO", "");
      	
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {pick});
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(1));
				Log.v("sal", cursor.getString(2));
			}
			while(cursor.moveToNext());
			
			
			
		}
		catch (Exception e)
		{
		}
      	

		db.close();
	return list;
	}
	
	/**
	 * Maps bank account label to bank code; the respuesta column is selected but not placed in the
	 * map.
	 */
	public Map<String, String> ObtenerBancos(){

 		SQLiteDatabase db = helper.getWritableDatabase();

 		Map<String, String> list = new LinkedHashMap<String, String>();
		try
		{
			Cursor cursor = db.rawQuery("SELECT bancocuenta, codigo, respuesta FROM "+"bancocuenta", null);
			cursor.moveToFirst();
			// Added inside the try after the query, so it is present both when the table has rows
			// and when the first read fails on an empty table.
			list.put("SELECCIONE EL BANCO","");
			
			do
			{
				list.put(cursor.getString(0),cursor.getString(1));
			}
			while(cursor.moveToNext());
			cursor.close();
			
			
			
		}
		catch (Exception e)
		{
		}
      	

		db.close();
		return list;
	}
	
	/**
	 * True only when the service has exactly one ServiciosCampos row; zero or two or more fields
	 * give false, as does any query error.
	 */
	public boolean ServicioSMS(int id)
	{
		String sql="SELECT COUNT(1) AA FROM ServiciosCampos WHERE intservicio = "+id;
		System.out.println(sql);
		boolean bool=false;
		SQLiteDatabase db = helper.getWritableDatabase();

		try
		{
			Cursor cursor = db.rawQuery(""+sql, null);
			cursor.moveToFirst();
			if(cursor.getInt(0)==1)
			bool=true;
			cursor.close();
			
		}
		catch (Exception e)
		{
		}
      	

		db.close();
		return bool;
	}

	/**
	 * Returns the value stored for key in Parametros, or defvalor when the key is missing, since
	 * the empty cursor read throws and the catch keeps the default.
	 */
	public String getString(String key, String defvalor) {
    	String res = defvalor;
    	String sql="SELECT valor from Parametros WHERE llave=?";
		SQLiteDatabase db = helper.getWritableDatabase();
		
		try
		{
	     	Cursor cursor = db.rawQuery(sql, new String[] {key});
	     	cursor.moveToFirst();

	        do {
	        	res= cursor.getString(0);
	        }
	        while(cursor.moveToNext());
	        cursor.close();
		}
		catch (Exception e)
		{
	     	Log.v("Eee", e.toString());
		}

        db.close();
		return res;
	}

	/**
	 * Only updates an existing key; a key with no row is left absent, whereas setParametro creates
	 * it.
	 */
	public void putString(String llave, String valor)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("valor", valor);
	    db.update("Parametros", cv, "llave = ?", new String[] {llave});
        db.close();
	}

	/**
	 * Clears the juegos table before actualizarJuegos rebuilds it.
	 */
	public void deleteJuegos()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("juegos",null, null);
		db.close();
	}
	
	/**
	 * With esRecarga set the code comes from re_recargas_db by name and is empty when the name is
	 * missing; otherwise a fixed name-to-code table is used and an unrecognised name falls through
	 * to the empty string at the end.
	 */
	public String obtenerIdOperadora(String operadora,boolean esRecarga)
	{
		
		if(esRecarga)
		{
	    	String res = "";
	    	String sql="SELECT re_codigo from re_recargas_db WHERE re_nombre=?";
			SQLiteDatabase db = helper.getWritableDatabase();
			
			try
			{
		     	Cursor cursor = db.rawQuery(sql, new String[] {operadora});
		     	cursor.moveToFirst();

		        do {
		        	res= cursor.getString(0);
		        }
		        while(cursor.moveToNext());
		        cursor.close();
			}
			catch (Exception e)
			{
		     	Log.v("Eee", e.toString());
			}

	        db.close();
			return res;
		}
		else
		{
			switch (operadora)
			{
				case "CLARO":
					return "1";
				case "CNT":
					return "3";
				case "DIRECTV":
					return "2";
				case "MOVISTAR":
					return "6";
				case "TUENTI":
					return "5";
				case "TVCABLE":
					return "4";
				case "CNT TV PREPAGO":
					return "7";
				default:
					break;
			}
		}
		return "";
	}
	/**
	 * Adds one game product; s_Operadora groups the products and s_etiqueta is read back by
	 * getjuegosnombre.
	 */
	public void actualizarJuegos(String codigo, String nombre, String valor, String operadora, String etiqueta)
	{
		Log.v("juegos", codigo+" "+nombre+valor+operadora+etiqueta);
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("s_Codigo", codigo);
        values.put("s_Nombre", nombre);
        values.put("s_Valor", valor);
        values.put("s_Operadora", operadora);
        values.put("s_etiqueta", etiqueta);
        db.insert("juegos", null, values);
        db.close();
	}
	
	/**
	 * Returns one entry per distinct s_Operadora after a placeholder; the s_etiqueta value comes
	 * from one row of that group, as SQLite allows a non-grouped column.
	 */
	public Map<String, String> getjuegosnombre()
	{
		String sql= "SELECT s_Operadora, s_etiqueta FROM "+"juegos"+ " GROUP BY "+"s_Operadora";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("JUEGO SELECCIONADO", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(1));
			}
			while(cursor.moveToNext());
			
			
			
		}
		catch (Exception e)
		{
		}
		db.close();
	return list;
	}
	
	/**
	 * Maps game product name to code for the chosen s_Operadora; products sharing a name keep only
	 * the last code read.
	 */
	public Map<String, String> getJuegosValores(String selected)
	{
		String sql= "SELECT "+"s_Nombre"+", "+"s_Codigo"+ " FROM "+"juegos"+ " WHERE "+"s_Operadora"+" = ?";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("SELECCIONE UNA OPCION", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {selected});
			cursor.moveToFirst();
			do
			{
				list.put(cursor.getString(0), cursor.getString(1));
			}
			while(cursor.moveToNext());
			cursor.close();
			
		}
		catch (Exception e)
		{
		}
		db.close();
	return list;
	}
	//-----------------Recargas Internacionales------------------------------>
	public void deleteRecargasInt()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("recargasInternacionales",null, null);
		db.close();
	}
	/**
	 * Clears the Streaming table before actualizarStreaming refills it.
	 */
	public void deleteStreaming()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("Streaming",null, null);
		db.close();
	}
	/**
	 * Writes the same six columns to the same table as InsertRecargasInt.
	 */
	public void actualizarRecargaInternacional(String pais, String operadora, String producto, String valor, String detalle, String codigo)
	{
		Log.v("envio",pais+operadora+producto+valor+detalle+codigo);
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
           values.put("pais", pais);
        values.put("Operadora", operadora);
        values.put("Producto", producto);
        values.put("ValorProducto", valor);
        values.put("Detalle", detalle);
        values.put("CodigoProducto", codigo);
        db.insert("recargasInternacionales", null, values);
        db.close();
	}
	
	public void InsertRecargasInt(String pais, String operadora, String producto, String valor, String detalle, String codigo)
	{
		Log.v("yyyy", detalle);
		
    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pais", pais);
        values.put("Operadora", operadora);
        values.put("Producto", producto);
        values.put("ValorProducto", valor);
        values.put("Detalle", detalle);
        values.put("CodigoProducto", codigo);
        
        db.insert("recargasInternacionales", null, values);
        db.close();
	}
	
	/**
	 * An empty where clause makes delete remove every row in recargasInternacionales.
	 */
	public void eliminarRecargasInt()
	{
    	SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("recargasInternacionales", "", null);
        db.close();		
	}
	
	/**
	 * First step of the international top-up choice: distinct countries, each used as both label
	 * and value.
	 */
	public Map<String, String> getPaisesRecargas()
	{
		String sql= "SELECT "+"pais"+" FROM "+"recargasInternacionales"+ " GROUP BY "+"pais";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("SELECCIONE PAIS", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(0));
			}
			while(cursor.moveToNext());
			
		}
		catch (Exception e)
		{
		}
		db.close();
	return list;
	}
	
	/**
	 * Second step: distinct operators for the chosen country.
	 */
	public Map<String, String> getOperadorasIntRecargas(String selected)
	{
		String sql= "SELECT "+"Operadora"+" FROM "+"recargasInternacionales"+ " WHERE "+"pais"+" = ? GROUP BY "+"Operadora";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("SELECCIONE OPERADORA", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {selected});
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(0));
			}
			while(cursor.moveToNext());
			
		}
		catch (Exception e)
		{
			Log.v("LLEGA",""+e.toString());
		}
		db.close();
	return list;
	}
	
	public Map<String, String> getProductosRecInt(String pais,String operadora)
	{
		// The bind array lists operadora before pais to match the order of the placeholders in
		// this query.
		String sql= "SELECT "+"Producto"+" FROM "+"recargasInternacionales"+ " WHERE "+"Operadora"+" = ? AND "+"pais"+" = ? GROUP BY "+"Producto";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("SELECCIONE", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {operadora, pais});
			cursor.moveToFirst();
			
			do
			{
				list.put(cursor.getString(0), cursor.getString(0));
			}
			while(cursor.moveToNext());
			
		}
		catch (Exception e)
		{
			Log.v("LLEGA",""+e.toString());
		}
		db.close();
	return list;
	}
	
	/**
	 * Fourth step: each distinct detail and value pair becomes one entry, labelled with a space
	 * between them and valued with a tilde between them, for getCodigoRecInt to split.
	 */
	public Map<String, String> getValoresRecInt(String pais, String operadora, String producto)
	{
		String sql= "SELECT "+"Detalle"+", "+"ValorProducto"+" FROM "+"recargasInternacionales"+ " WHERE "+"Operadora"+" = ? AND "+"pais"+" = ? AND "+"Producto"+" = ? GROUP BY "+"ValorProducto"+", "+"Detalle";
		Log.v("LLEGA",sql);

 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map list = new LinkedHashMap<String, String>();
      	list.put("SELECCIONE VALOR", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {operadora, pais, producto});
			cursor.moveToFirst();
			
			do
			{
				// For detail Plan and value 10 the label is Plan 10 and the stored value is
				// Plan~10.
				list.put(cursor.getString(0)+" "+cursor.getString(1), cursor.getString(0)+"~"+cursor.getString(1));
			}
			while(cursor.moveToNext());
			
		}
		catch (Exception e)
		{
			Log.v("LLEGA",""+e.toString());
		}
		db.close();
	return list;
	}
	
	/**
	 * Final step: finds the product code for the chosen country, operator, product and the
	 * tilde-joined detail and value from getValoresRecInt; no match returns the empty string.
	 */
	public String getCodigoRecInt(String pais, String operadora, String producto, String detalle)
	{
		// detalle llega como "detalle~valor"
		String detalleProducto = "";
		String valorProducto;
		try
		{
			// For Plan~10 the split gives Plan and 10; a string without a tilde keeps the whole
			// text as detail and fails on index 1, so valor becomes empty and the query finds
			// nothing; a null detail leaves both empty.
			detalleProducto = detalle.split("~")[0];
			valorProducto = detalle.split("~")[1];
		}
		catch (Exception e)
		{
			valorProducto="";
		}
		String sql= "SELECT "+"CodigoProducto"+" FROM "+"recargasInternacionales"+ " WHERE "+"Operadora"+" = ? AND "+"pais"+" = ? AND "+"Producto"+" = ? AND "+"ValorProducto"+" = ? AND "+"Detalle"+" = ? GROUP BY "+"CodigoProducto";
		Log.v("LLEGA",sql);
 		SQLiteDatabase db = helper.getWritableDatabase();
      	String DatoRecarga = "";
      	try
		{
      		// The five bind values follow the placeholder order: operator, country, product,
      		// value, detail.
      		Cursor cursor = db.rawQuery(sql, new String[] {operadora, pais, producto, valorProducto, detalleProducto});
			cursor.moveToFirst();
			do
			{
				DatoRecarga = cursor.getString(0);
			}
			while(cursor.moveToNext());
			cursor.close();
			
		}
		catch (Exception e)
		{
			Log.v("LLEGA",""+e.toString());
		}
		db.close();
    	return DatoRecarga;
	}
		
	/**
	 * Inserts one streaming product with all nine st_ columns, which getStreamingValores reads
	 * back.
	 */
	public void actualizarStreaming(String codigoproducto, String nombreproducto, String valorproducto, String operadora, String subcodigoproducto, String clienteidentificacion, String clientetelefonocontacto, String email, String etiqueta)
	{

    	SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
           values.put("st_codigoproducto", codigoproducto);
        values.put("st_nombreproducto", nombreproducto);
        values.put("st_valorproducto", valorproducto);
        values.put("st_operadora", operadora);
        values.put("st_subcodigoproducto", subcodigoproducto);
        values.put("st_clienteidentificacion", clienteidentificacion);
        values.put("st_clientetelefonocontacto", clientetelefonocontacto);
        values.put("st_email", email);
        values.put("st_etiqueta", etiqueta);
        db.insert("Streaming", null, values);
        db.close();
	}
	
	/**
	 * Returns a fixed, ordered map of identification type labels to one-letter codes, without
	 * touching the database.
	 */
	public Map<String, String> getIdentificacion()
	{
	    LinkedHashMap<String, String> tpIdentificacion = new LinkedHashMap<String, String>();
	   	tpIdentificacion.put("CEDULA", "C");
	   	tpIdentificacion.put("RUC", "R");
	   	tpIdentificacion.put("PASAPORTE", "P");	
	   	return tpIdentificacion;
	}
	
	/**
	 * One entry per distinct operator and label pair; if one operator has several labels, the last
	 * one read replaces the value under that operator's key.
	 */
	public Map<String, String> getStreamingnombre()
	{
		String sql= "SELECT "+"st_operadora"+", "+"st_etiqueta"+" FROM "+"Streaming"+ " GROUP BY "+"st_operadora"+", "+"st_etiqueta";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map<String, String> list = new LinkedHashMap<String, String>();
      	list.put("Seleccione...", "");
      	try
		{
      		Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			
			do
			{
				Log.v("hola",cursor.getString(0));
				list.put(cursor.getString(0), cursor.getString(1));
			}
			while(cursor.moveToNext());
			
		}
		catch (Exception e)
		{
		}
		db.close();
	return list;
	}
	
	/**
	 * Maps a display label made of a dollar sign, the value and the product name to the full
	 * CatalogoStreaming for the chosen operator; the placeholder entry maps to null.
	 */
	public Map<String, CatalogoStreaming> getStreamingValores(String selected)
	{
		String sql= "SELECT "+"st_nombreproducto"+", "+"st_codigoproducto"+", "+"st_valorproducto"+", "+"st_operadora"+", "+"st_subcodigoproducto"+", "+"st_clienteidentificacion"+", "+"st_clientetelefonocontacto"+", "+"st_email"+", "+"st_etiqueta"+" FROM "+"Streaming"+ " WHERE "+"st_operadora"+" = ?";
 		SQLiteDatabase db = helper.getWritableDatabase();
      	Map list = new LinkedHashMap<String, String>();
      	CatalogoStreaming cat = null;
      	
      	list.put("SELECCIONE UNA OPCION", null);
      	
      	try
		{
      		Cursor cursor = db.rawQuery(sql, new String[] {selected});
			cursor.moveToFirst();
			do
			{
				
				// The constructor gets the code column before the name column, the reverse of the
				// SELECT order; the remaining columns follow in SELECT order.
				cat = new CatalogoStreaming(cursor.getString(1), cursor.getString(0), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
				
				list.put("$"+cursor.getString(2)+" "+cursor.getString(0), cat);
			}
			while(cursor.moveToNext());
			cursor.close();
			
		}
		catch (Exception e)
		{
			Log.v("llega",e.getMessage());
		}
		db.close();
	return list;
	}
	
	/**
	 * Works as an upsert: the INSERT adds the key only when missing, then the UPDATE sets the
	 * value, so the key ends with valor whether or not it existed.
	 */
	public void setParametro(String name, String valor)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv;
		db.execSQL("INSERT INTO Parametros(llave, valor) SELECT ?, ? WHERE NOT EXISTS (SELECT 1 FROM Parametros WHERE llave = ?)", new Object[] {name, valor, name});

		cv = new ContentValues();
		cv.put("valor", valor);
	    db.update("Parametros", cv, "llave = ?", new String[] {name});
        db.close();
	}
	
	/**
	 * Same lookup as getString: the stored value, the last one if several rows share the key, or
	 * defvalor when none does.
	 */
	public String getParametro(String key, String defvalor) {
    	String res = defvalor;
    	String sql="SELECT valor from Parametros WHERE llave=?";
		SQLiteDatabase db = helper.getWritableDatabase();
		
		try
		{
	     	Cursor cursor = db.rawQuery(sql, new String[] {key});
	     	cursor.moveToFirst();

	        do {
	        	res= cursor.getString(0);
	        }
	        while(cursor.moveToNext());
	        cursor.close();
		}
		catch (Exception e)
		{
	     	Log.v("Eee", e.toString());
		}

        db.close();
		return res;
	}
	
	public void deleteRecargasDB()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("re_recargas_db",null, null);
		db.close();
	}
	
	/**
	 * Adds one name-to-code pair that obtenerIdOperadora reads when esRecarga is true.
	 */
	public void actualizarecargas(String codigo, String nombre)
	{
		Log.v("Recargas", nombre+" "+codigo);
	   	SQLiteDatabase db = helper.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    values.put("re_nombre", nombre);
	    values.put("re_codigo", codigo);
	    db.insert("re_recargas_db", null, values);
	    db.close();
	}



}
