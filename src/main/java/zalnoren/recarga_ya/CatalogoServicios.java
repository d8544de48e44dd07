package zalnoren.recarga_ya;

/**
 * One service of the bill-payment catalogue, as mapeo.obtenerServicios reads it: id, name and
 * the number of its field rows.
 */
public class CatalogoServicios {

    private int i_IdServicios;

    private String s_NameServicios;

    public CatalogoServicios(int i_IdServicios, String s_NameServicios, int cantidad) {
        this.i_IdServicios = i_IdServicios;
        this.s_NameServicios = s_NameServicios;
    }

    public int getI_IdServicios() {
        return i_IdServicios;
    }

    public String getS_NameServicios() {
        return s_NameServicios;
    }
}
