/*
 * Names the bancocuenta table and its codigo, bancocuenta and respuesta columns; Entry also
 * inherits _ID and _COUNT from BaseColumns.
 */
package zalnoren.recarga_ya;

import android.provider.BaseColumns;

public class CatalogoBancosContract {

    public static class Entry implements BaseColumns {
        public static final String TABLE_NAME = "bancocuenta";
        public static final String CODIGO = "codigo";
        public static final String BANCOCUENTA = "bancocuenta";
        public static final String RESPUESTA="respuesta";

    }



}
