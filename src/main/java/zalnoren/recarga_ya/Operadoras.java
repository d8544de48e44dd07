/*
 * Shows the operator picker. Each of the four bound images opens paquetes with an upper-case
 * "operadora" extra naming the choice. The back button closes this screen and opens menu. The
 * picker is not finished when a choice is made, so going back from paquetes returns here.
 */
package zalnoren.recarga_ya;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Operadoras extends AppCompatActivity {

    private ImageView claro, movistar, cnt, tuenti, directv, tvclaro;
    private ImageButton btnRegresar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operadoras);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        claro = findViewById(R.id.btn_Claro);
        movistar = findViewById(R.id.btn_Movistar);
        cnt = findViewById(R.id.btn_CNT);
        tuenti = findViewById(R.id.btn_Tuenti);
        btnRegresar = findViewById(R.id.btnRegresar);

        // The four listeners differ only in the "operadora" value they put in the intent.
        claro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent operadora = new Intent(Operadoras.this, paquetes.class);
                operadora.putExtra("operadora", "CLARO");
                startActivity(operadora);
            }
        });
        movistar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent operadora = new Intent(Operadoras.this, paquetes.class);
                operadora.putExtra("operadora", "MOVISTAR");
                startActivity(operadora);
            }
        });
        cnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent operadora = new Intent(Operadoras.this, paquetes.class);
                operadora.putExtra("operadora", "CNT");
                startActivity(operadora);
            }
        });
        tuenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent operadora = new Intent(Operadoras.this, paquetes.class);
                operadora.putExtra("operadora", "TUENTI");
                startActivity(operadora);
            }
        });
        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before menu starts means this picker is not kept on the back stack
                // behind menu.
                finish();
                Intent regresar = new Intent(Operadoras.this, menu.class);
                startActivity(regresar);
            }
        });
    }
}
