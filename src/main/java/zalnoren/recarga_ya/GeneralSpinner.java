package zalnoren.recarga_ya;

/**
 * An id with the text a list or spinner shows for it.
 */
public class GeneralSpinner {

    private int id;

    public String nombre;

    public GeneralSpinner(int id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
