package zalnoren.recarga_ya;

/**
 * One input field of a service, in the column order mapeo.obtenerCampos selects: service,
 * label, display order, whether its values come from ServiciosCamposAdicionales, whether it is
 * the reference, and its position.
 */
public class CatalogoServiciosCampos {

    private int intcodigoservicio;

    private String etiqueta;

    private int datosadicionales;

    private int referencia;

    private int posicion;

    public CatalogoServiciosCampos(int intcodigoservicio, String etiqueta, int orden, int datosadicionales, int referencia, int posicion) {
        this.intcodigoservicio = intcodigoservicio;
        this.etiqueta = etiqueta;
        this.datosadicionales = datosadicionales;
        this.referencia = referencia;
        this.posicion = posicion;
    }

    public int getIntcodigoservicio() {
        return intcodigoservicio;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public int getDatosadicionales() {
        return datosadicionales;
    }

    public int getReferencia() {
        return referencia;
    }

    public int getPosicion() {
        return posicion;
    }
}
