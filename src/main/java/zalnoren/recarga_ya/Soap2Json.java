/*
 * Turns the text form of a dataset reply into a JSON array string. Everything after
 * "NewDataSet=anyType{" is cut at each "Table". Each non-empty piece's first braced block is split
 * on ';' into key=value pairs, and each pair becomes a string property of one object closed by an
 * "F":"F" entry.
 */
package zalnoren.recarga_ya;

import android.util.Log;

public class Soap2Json {
    private String xml;
    public Soap2Json(String soap){
        this.xml=soap;
    }
    /**
     * Decodes only the listed entities; a lowercase letter's entity matches only in lowercase, so a
     * capital keeps its case. Any other entity stays as it is.
     */
    private String eliminarhtml(String texto){
        String text=texto;
        text=text.replaceAll("&ntilde;","ñ");
        text=text.replaceAll("(?i)&Ntilde;","Ñ");
        text=text.replaceAll("&aacute;","á");
        text=text.replaceAll("&eacute;","é");
        text=text.replaceAll("&iacute;","í");
        text=text.replaceAll("&oacute;","ó");
        text=text.replaceAll("&uacute;","ú");
        text=text.replaceAll("(?i)&Aacute;","Á");
        text=text.replaceAll("(?i)&Eacute;","É");
        text=text.replaceAll("(?i)&Iacute;","Í");
        text=text.replaceAll("(?i)&Oacute;","Ó");
        text=text.replaceAll("(?i)&Uacute;","Ú");
        text=text.replaceAll("(?i)&euro;","€");
        return text;
    }
    public String convert(){
        String json="[";
        String[] partes;
        String[] tablas;
        String[] columnas;
        String soap=this.xml;
        String text="";
        try{
            partes=soap.split("NewDataSet=anyType\\{");
            soap=partes[1];//Solo los datos del xml
            tablas=soap.split("Table");
            for(int i=0;i<tablas.length;i++){
                // Empty nested values become "-", so their braces cannot end the field block
                // early.
                soap=tablas[i].replace("anyType{}","-");
                Log.v("TEXT",soap);
                if(soap.length()>0){
                    json+="{";
                    text=soap;
                    String campos= "";
                    try {
                        // Takes the text between the first '{' and the next '}'; if there is no
                        // '{', campos stays empty and the object gets only the F entry.
                        campos += text.split("\\{")[1].split("\\}")[0];
                        Log.v("campos",campos + "");
                    } catch (Exception e) {
                        Log.v("error1",e.getMessage() + "");
                    }
                    text=eliminarhtml(campos);
                    Log.v("sinhtml",text);
                    /*Explode la respuesta*/
                    columnas=text.split(";");
                    for (int e=0; e<columnas.length;e++){
                        text=columnas[e];
                        Log.v("____1_________", text);
                        if(text.replace(" ","").length()>0){
                            String[] claveValor=text.split("=");
                            String variable=claveValor[0];
                            // Spaces are removed from keys only; values keep theirs.
                            json+="'"+variable.replace(" ","")+"':";
                            // Everything after the first '=' is the value, so "a=b=c" becomes key
                            // "a" and value "b=c".
                            text=text.substring(text.indexOf("=")+1);
                            json+="'"+text+"',";
                        }
                    }
                    Log.v("JSON",json);
                    json+="'F':'F'},";
                }

            }
        }catch (Exception e){}
        json+="{'FF':'FF'}]";
        json = json.replace(",{'FF':'FF'}", "");
        // Every single quote becomes a double quote, including any that were inside a value.
        json = json.replace("'", "\"");
        return json;
    }

}
