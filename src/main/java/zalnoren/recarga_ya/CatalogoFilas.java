package zalnoren.recarga_ya;

/**
 * One stored voucher row, in the column order of the Filas table (mapeo.obtenerFilas reads it by
 * position).
 */
public class CatalogoFilas {

    private int i_IdFilas;

    private int fk_i_IdPagos;

    private int i_CantFilas;

    private String s_ValorFila;

    private int i_Fila;

    public CatalogoFilas(int i_IdFilas, int fk_i_IdPagos, int i_CantFilas, String s_ValorFila, int i_Fila) {
        this.i_IdFilas = i_IdFilas;
        this.fk_i_IdPagos = fk_i_IdPagos;
        this.i_CantFilas = i_CantFilas;
        this.s_ValorFila = s_ValorFila;
        this.i_Fila = i_Fila;
    }

    public String getS_ValorFila() {
        return s_ValorFila;
    }
}
