/*
 * Reads and writes the account settings as text through mapeo, one key per setting, and turns the
 * stored text back into booleans where a flag is kept.
 */
package zalnoren.recarga_ya;

import android.app.Activity;

public class AccountData {
    private mapeo orm;

     public AccountData(Activity a){
        orm= new mapeo(a);
    }

    public String getUser(){
        return orm.getString("usuario","");
    }
    public void setUser(String data){
        orm.putString("usuario",data);
    }

    public void setDate(String data){
        orm.putString("fecha",data);
    }
    /**
     * Returns true when the given date differs from the one stored under "fecha"; with nothing
     * stored the stored value is "", so any non-empty date counts as different.
     */
    public boolean comparedate(String data){
        String var= orm.getString("fecha","");
        if(!var.equals(data)){
            return  true;
        }
        return  false;
    }
    /**
     * Flags are kept as the text "true" or "false"; only the exact text "true" reads as true, and
     * an absent key falls back to "false".
     */
    public boolean isWEB(){
        String var= orm.getString("WEB","false");
        if(var.equals("true")){
            return  true;
        }
        return  false;
    }
    public String getToken(){
        return orm.getString("token","");
    }
    public void setToken(String data){
        orm.putString("token",data);

    }

    /**
     * data+"" turns the flag into "true" or "false", the form isWEB reads back; setRecovery stores
     * its flag the same way for isRecovery.
     */
    public void setWEB(boolean data){
        orm.putString("WEB",data+"");
    }
    public String getPassword(){
        return orm.getString("clave","");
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
        return orm.getString("version","0");
    }
    /**
     * ""+data stores a null argument as the text "null".
     */
    public void setVersion(String data){
        orm.putString("version",""+data);
    }

    //Guardar numero S
    public String getPhone(){
        return orm.getString("phone","0");
    }
    public void setPhone(String data){
        orm.putString("phone",""+data);
    }

    /**
     * Named parameters go through mapeo's getParametro and setParametro instead of getString and
     * putString, with "" when absent.
     */
    public String getParametro(String name){
        return orm.getParametro(name,"");
    }
    public void setParametro(String name,String data){
        orm.setParametro(name,data);
    }


}
