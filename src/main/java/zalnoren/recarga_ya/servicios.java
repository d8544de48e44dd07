/*
 * Shows the service catalog from orm as a searchable list and opens consultar for the chosen
 * service. Catalog entries become GeneralSpinner items in listaSpinner and are shown through an
 * ArrayAdapter. Each change to the search text builds a new adapter of matches, and clearing the
 * text puts the full adapter back. A tap sends the item's name, id and the stored password to
 * consultar.
 */
package zalnoren.recarga_ya;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public class servicios extends AppCompatActivity {

    private EditText et_search;
    private ListView lv_servicios;
    private Button btnVolver;
    private LinkedList listaSpinner;
    private String Clave;
    private mapeo orm;
    private List<CatalogoServicios> listaServicios;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicios);
        this.et_search = findViewById(R.id.et_search);
        this.lv_servicios = findViewById(R.id.lv_servicios);
        this.btnVolver = findViewById(R.id.btnVolver);
        getSupportActionBar().hide();

        AccountData adata = new AccountData(this);
        // The password is read only to be forwarded to consultar with each selection.
        Clave = adata.getPassword();
        orm = new mapeo(this);

        this.listaSpinner = new LinkedList();

        //Llenar la lista de servicios
        this.listaServicios = orm.obtenerServicios(adata.isWEB());
        for (int i = 0; i < listaServicios.size(); i++) {
            CatalogoServicios modelo = listaServicios.get(i);
            String nombre = modelo.getS_NameServicios();
            GeneralSpinner servicio = new GeneralSpinner(modelo.getI_IdServicios(), nombre);
            listaSpinner.add(servicio);
        }


        this.btnVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menu starts without finishing this activity, so it stays in the back stack.
                Intent intento = new Intent(servicios.this, menu.class);
                startActivity(intento);
            }
        });
        // ArrayAdapter displays each item's toString(), which is also the text the search compares
        // against.
        ArrayAdapter<GeneralSpinner> adapter = new ArrayAdapter<GeneralSpinner>(this, R.layout.device_name, listaSpinner );
        this.lv_servicios.setAdapter(adapter);

        this.lv_servicios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int posicion, long id) {

                // The item is read from adapterView, so the position refers to whichever adapter
                // is showing, full or filtered.
                int prov = ((GeneralSpinner) adapterView.getItemAtPosition(posicion)).getId();
                String nombre = ((GeneralSpinner) adapterView.getItemAtPosition(posicion)).nombre;
                Intent inte = new Intent(servicios.this, consultar.class);
                inte.putExtra("title", nombre);
                inte.putExtra("id", prov);
                inte.putExtra("Clave",Clave);
                Log.v("envios", nombre+"|"+prov);
                startActivity(inte);
            }
        });

        this.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field directly rather than s; an empty field restores the full adapter
                // built above.
                if(!et_search.getText().toString().equals(""))
                {
                    LinkedList filtrados = new LinkedList();
                    for( int i = 0 ; i < listaSpinner.size() ; i++ ){
                        GeneralSpinner servicio = (GeneralSpinner)listaSpinner.get(i);
                        // Case-insensitive substring match, so "cla" matches any item whose shown
                        // text contains "CLA". Each match is copied into a new GeneralSpinner with
                        // the same id and name.
                        if(servicio.toString().toUpperCase().contains(et_search.getText().toString().toUpperCase()))
                        {
                            GeneralSpinner coincidencia = new GeneralSpinner(servicio.getId(), servicio.nombre);
                            filtrados.add(coincidencia);
                        }
                    }

                    ArrayAdapter<GeneralSpinner> adapterFiltrado = new ArrayAdapter<GeneralSpinner>(servicios.this, R.layout.device_name, filtrados );
                    lv_servicios.setAdapter(adapterFiltrado);
                }
                else lv_servicios.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
