/*
 * Immutable holder for one payment row. The constructor takes the eight pagos columns in table
 * order and keeps seven of them. The getters return the kept values unchanged. Amount and date
 * stay text, exactly as the table stores them.
 */
package zalnoren.recarga_ya;

/**
 * One stored payment, in the column order of the pagos table (mapeo.obtenerPagos reads it by
 * position).
 */
public class CatalogoPagos {

    private int i_IdPagos;

    private String s_CodigoUnico;

    private String s_Referencia;

    private String s_Valor;

    private String s_Fecha;

    private int fk_Servicios;

    private int ib_confirmacion;

    /**
     * s_CodigoTransacion only fills its slot in the column order: it is neither stored nor exposed
     * by a getter. The other arguments map one to one onto fields.
     */
    public CatalogoPagos(int i_IdPagos, String s_CodigoUnico, String s_CodigoTransacion, String s_Referencia, String s_Valor, String s_Fecha, int fk_Servicios, int ib_confirmacion) {
        this.i_IdPagos = i_IdPagos;
        this.s_CodigoUnico = s_CodigoUnico;
        this.s_Referencia = s_Referencia;
        this.s_Valor = s_Valor;
        this.s_Fecha = s_Fecha;
        this.fk_Servicios = fk_Servicios;
        this.ib_confirmacion = ib_confirmacion;
    }

    public int getI_IdPagos() {
        return i_IdPagos;
    }

    public String getS_CodigoUnico() {
        return s_CodigoUnico;
    }

    public String getS_Referencia() {
        return s_Referencia;
    }

    public String getS_Valor() {
        return s_Valor;
    }

    public String getS_Fecha() {
        return s_Fecha;
    }

    public int getFk_Servicios() {
        return fk_Servicios;
    }

    public int getIb_confirmacion() {
        return ib_confirmacion;
    }
}
