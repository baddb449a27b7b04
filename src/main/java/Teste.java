/**
 * Runs substring(10, 0) on a one-character string, which throws StringIndexOutOfBoundsException.
 */
public class Teste {
    public static void main(String[] args){
        String inst = "a";
        inst.substring(10, 0);
    }
}
