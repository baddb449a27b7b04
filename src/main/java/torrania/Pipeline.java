package torrania;

/**
 * The five stages BI, DI, EX, MD and ER with the forwarding paths that are turned on; the stage
 * array is created once and shared with the animation.
 */
public class Pipeline {
    /**
     * Every stage starts as NOP, so estaVazio is true before anything is loaded.
     */
    private Estagio[] estagios = {
        new Estagio("BI", new Instrucao(false)),
        new Estagio("DI", new Instrucao(false)),
        new Estagio("EX", new Instrucao(false)),
        new Estagio("MD", new Instrucao(false)),
        new Estagio("ER", new Instrucao(false))
    };
    /**
     * Read on every clock, so switching a forwarding path takes effect on the next call.
     */
    private boolean mdEx, erEx, erMd;

    public Estagio[] getPipeline(){
        return estagios;
    }

    public void setMD_EX(boolean x){
        mdEx = x;
    }

    public void setER_EX(boolean x){
        erEx = x;
    }

    public void setER_MD(boolean x){
        erMd = x;
    }

    // Verifica os conflitos do ciclo nos estagios; retorna true quando uma bolha deve ser inserida
    public boolean clock(Instrucao entrada){
        return UnidadeControle.avalia(estagios, mdEx, erEx, erMd);
    }

    /**
     * Only NOP counts as empty; a STALL still occupies its stage.
     */
    public boolean estaVazio(){
        for(int i=0;i<estagios.length;i++){
            if(!estagios[i].getInstrucao().getFonte().equals("NOP"))
                return false;
        }
        return true;
    }
}
