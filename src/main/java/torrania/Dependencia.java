/*
 * Holds two integers and a string, printed by toString as dep(op1,op2,reg).
 */
package torrania;

class Dependencia{
    private int op1;
    private int op2;
    private String reg;
    
    protected Dependencia(int operando1, int operando2, String r){
        op1 = operando1;
        op2 = operando2;
        reg = r;
    }
    
    protected int getOp2(){
        return op2;
    }
    
    protected int getOp1(){
        return op1;
    }
    
    public boolean conflitoEstatico(){
        // Any difference below 3 counts, zero and negative ones included: (4, 6) conflicts, (4, 7)
        // does not.
        return ((op2-op1)<3);
    }
    
    @Override
    public String toString(){
        return "dep("+op1+","+op2+","+reg+")";
    }
}
