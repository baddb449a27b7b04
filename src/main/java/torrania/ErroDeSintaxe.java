/*
 * Unchecked exception carrying a ready-made message that toString returns unchanged.
 */
package torrania;

public class ErroDeSintaxe extends RuntimeException{
    String strErro;
    
    public ErroDeSintaxe(String strErr){
        strErro = strErr;
    }
    
    @Override
    public String toString(){
        return strErro;
    }
}
