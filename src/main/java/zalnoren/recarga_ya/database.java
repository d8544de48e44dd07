/*
 * Creates every table the app uses and seeds the Parametros settings rows. SQLiteOpenHelper runs
 * onCreate only when the database file does not yet exist, so the seed rows are written once per
 * install. Later code reads and updates those rows through other classes.
 */
package zalnoren.recarga_ya;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. Tables that mapeo reads with SELECT * keep the column order of its
 * positional reads; Parametros starts with one row for each key that is only ever updated.
 */
public class database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "recargaya.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file and calls onUpgrade
     * when it is higher.
     */
    private static final int DATABASE_VERSION = 1;

    public database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Filas (i_IdFilas INTEGER PRIMARY KEY AUTOINCREMENT, fk_i_IdPagos INTEGER, i_CantFilas INTEGER, s_ValorFila TEXT, i_Fila INTEGER)");
        // The columns match the CatalogoPagos constructor arguments one to one, including
        // s_CodigoTransacion.
        db.execSQL("CREATE TABLE pagos (i_IdPagos INTEGER PRIMARY KEY AUTOINCREMENT, s_CodigoUnico TEXT, s_CodigoTransacion TEXT, s_Referencia TEXT, s_Valor TEXT, s_Fecha TEXT, fk_Servicios INTEGER, ib_Confirmacion INTEGER)");
        db.execSQL("CREATE TABLE Servicios (i_IdServicios INTEGER, s_NameServicio TEXT)");
        // intposicion comes before orden here, whereas CatalogoServiciosCampos takes posicion
        // last. Its constructor therefore follows the column list obtenerCampos selects, not this
        // table order.
        db.execSQL("CREATE TABLE ServiciosCampos (intservicio INTEGER, etiquesta TEXT, intposicion INTEGER, orden INTEGER, datosadicionales INTEGER, referencia INTEGER)");
        db.execSQL("CREATE TABLE ServiciosCamposAdicionales (intservicio INTEGER, intposicion INTEGER, codigo TEXT, detalle TEXT)");
        // Name and code are NOT NULL, so an insert that lacks either one fails.
        db.execSQL("CREATE TABLE Paquetes (intCodigoPaquete INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vchNombrePaquete TEXT NOT NULL, vchCodigoPaquete TEXT NOT NULL, vchOperadora TEXT)");
        db.execSQL("CREATE TABLE " + CatalogoBancosContract.Entry.TABLE_NAME + " (" + CatalogoBancosContract.Entry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CatalogoBancosContract.Entry.CODIGO + " TEXT, " + CatalogoBancosContract.Entry.BANCOCUENTA + " TEXT, " + CatalogoBancosContract.Entry.RESPUESTA + " TEXT)");
        db.execSQL("CREATE TABLE juegos (s_Codigo TEXT, s_Nombre TEXT, s_Valor TEXT, s_Operadora TEXT, s_etiqueta TEXT)");
        db.execSQL("CREATE TABLE recargasInternacionales (pais TEXT, Operadora TEXT, Producto TEXT, ValorProducto TEXT, Detalle TEXT, CodigoProducto TEXT)");
        // The column order matches the nine CatalogoStreaming constructor arguments.
        db.execSQL("CREATE TABLE Streaming (st_codigoproducto TEXT, st_nombreproducto TEXT, st_valorproducto TEXT, st_operadora TEXT, st_subcodigoproducto TEXT, st_clienteidentificacion TEXT, st_clientetelefonocontacto TEXT, st_email TEXT, st_etiqueta TEXT)");
        db.execSQL("CREATE TABLE re_recargas_db (re_nombre TEXT, re_codigo TEXT)");
        // llave is the primary key, so each setting has exactly one row. An update of a key not
        // seeded below changes no row.
        db.execSQL("CREATE TABLE Parametros (llave TEXT PRIMARY KEY, valor TEXT)");
        // each default is the one its AccountData getter falls back to
        String[][] parametros = {{"usuario", ""}, {"clave", ""}, {"token", ""}, {"WEB", "false"}, {"recordar", "false"}, {"version", "0"}, {"phone", "0"}, {"fecha", ""}};
        // Every value is stored as text, including "false" and "0", so readers must compare
        // strings.
        for (String[] p : parametros) {
            ContentValues values = new ContentValues();
            values.put("llave", p[0]);
            values.put("valor", p[1]);
            db.insert("Parametros", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
