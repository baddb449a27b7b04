/*
 * Holds 32 integers parsed from strings; an entry that fails to parse, null included, is stored as
 * 0, and AtualizarValores returns the same array.
 */
package torrania;

import java.io.IOException;

public class CarregarDados {
    public int[] vetorLocal = new int[32];
   
    public void AtribuirValor(String[] valores) throws IOException{
        for (int x = 0; x < valores.length; x++){
            try{
                vetorLocal[x] = Integer.parseInt(valores[x].trim()); 
            }catch(Exception e){
                vetorLocal[x] = 0;
            }  
        }
    }
    
    
    public int[] AtualizarValores(){
        return vetorLocal;
    }
}
