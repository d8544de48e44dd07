package zalnoren.recarga_ya;

/**
 * One stored voucher row, in the column order of the Filas table (mapeo.obtenerFilas reads it by
 * position).
 */
public class CatalogoFilas {

    private String s_ValorFila;

    public CatalogoFilas(int i_IdFilas, int fk_i_IdPagos, int i_CantFilas, String s_ValorFila, int i_Fila) {
        this.s_ValorFila = s_ValorFila;
    }

    public String getS_ValorFila() {
        return s_ValorFila;
    }
}
