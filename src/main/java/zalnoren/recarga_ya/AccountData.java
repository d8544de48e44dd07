package zalnoren.recarga_ya;

import android.app.Activity;
import android.util.Log;

public class AccountData {
    private mapeo orm;

     public AccountData(Activity a){
        orm= new mapeo(a);
    }

    public String getUser(){
        String var= orm.getString("usuario","");
        return var;
    }
    public void setUser(String data){
        orm.putString("usuario",data);
    }

    public void setDate(String data){
        orm.putString("fecha",data);
    }
    public boolean comparedate(String data){
        String var= orm.getString("fecha","");
        if(!var.equals(data)){
            return  true;
        }
        return  false;
    }
    public boolean isWEB(){
        String var2= orm.getString("WEB","fe");
        Log.v("jjj",var2);
        String var= orm.getString("WEB","false");
        if(var.equals("true")){
            return  true;
        }
        return  false;
    }
    public String getToken(){
        String var= orm.getString("token","");

        return  var;
    }
    public void setToken(String data){
        orm.putString("token",data);

    }

    public void setWEB(boolean data){
        orm.putString("WEB",data+"");
    }
    public String getPassword(){
        String var= orm.getString("clave","");
        return  var;
    }
    public void setPassword(String data){
        orm.putString("clave",data);
    }


    public boolean isRecovery(){
        String var= orm.getString("recordar","false");
        if(var.equals("true")){
            return  true;
        }
        return  false;
    }
    public void setRecovery(boolean data){
        orm.putString("recordar",data+"");
    }

    // Guardar version actual
    public String getVersion(){
        String var= orm.getString("version","0");
        return  var;
    }
    public void setVersion(String data){
        orm.putString("version",""+data);
    }

    //Guardar numero S
    public String getPhone(){
        String var= orm.getString("phone","0");
        return  var;
    }
    public void setPhone(String data){
        orm.putString("phone",""+data);
    }

    public String getParametro(String name){
        String var= orm.getParametro(name,"");
        return  var;
    }
    public void setParametro(String name,String data){
        orm.setParametro(name,data);
    }


}
