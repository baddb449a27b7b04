package torrania;

import java.util.Vector;

/**
 * Lists each instruction with the later instructions that read or overwrite its destination
 * register.
 */
public class Relatorio {
    private Vector<Instrucao> instrucoes;
    private Vector<String> relatorio;
    private Vector<Dependencia> dependencias;

    class Dependencia{
        public String dependencia;  // Variável que recebe a nova dependência em forma de string
        int numInstrucao;   // Número da instrucao que possui dependências de instrucoes anteriores
        public Dependencia(String dep, int numInst){
            dependencia = dep;
            numInstrucao = numInst;
        }
        @Override
        public String toString(){
            return numInstrucao+". "+dependencia;
        }
        public int getNumInstrucao(){
            return numInstrucao;
        }
    }
    /**
     * Dependencies are worked out once here; later changes to the vector are not reflected.
     */
    protected Relatorio(Vector<Instrucao> inst) {
        instrucoes = inst;
        relatorio = new Vector<>();
        dependencias = new Vector<>();
        preencherRelatorio();
        preencheDependencias();
    }
    private void preencherRelatorio() {
        Instrucao inst;
        for(int i=0;i<instrucoes.size();i++){
            inst = instrucoes.elementAt(i);
            // Entries are numbered from 1, which is the numbering getDependencia and Dependencia
            // use.
            relatorio.add((i+1)+". "+inst.getFonte());
        }
    }
    protected String getRelatorio(){
        String txtRelatorio = "";
        for(int i=0;i<relatorio.size();i++){
            txtRelatorio+=relatorio.elementAt(i)+"   "+getDependencia(i+1)+"\n";
        }
        return txtRelatorio;
    }
    private String getDependencia(int index) {
        String dep = "";
        for(int i=0;i<dependencias.size();i++){
            if(dependencias.elementAt(i).numInstrucao == index)
                dep+= dependencias.elementAt(i).dependencia+" ";
        }
        return dep;
    }
    // Se a Instrucao for um sw ele retorna se a instrucao esta dependendo da instrucao passada em index
    private int analisaSw(Instrucao inst, int index){
        int teste = 0;
        if(inst.getOpcode().equals("SW")){
            if(inst.getDest().equals(instrucoes.elementAt(index).getDest()))
                teste++;
            if(inst.getOp1().equals(instrucoes.elementAt(index).getDest()) || inst.getOp2().equals(instrucoes.elementAt(index).getDest()))
                teste++;
        }
        return teste;
    }
    // Se a instrucao for do tipo reg ou lw dependendo de registradores, ele retornara qual dependencia possui
    private int analisaReg_e_lw(Instrucao inst, int index){
        int teste = 0;
        if(inst.getOp1().equals((instrucoes.elementAt(index)).getDest())) {
            teste = 2;
        }
        if(inst.getOp2().equals((instrucoes.elementAt(index)).getDest()))
            teste+=2;
        if(inst.getDest().equals((instrucoes.elementAt(index)).getDest()))
            teste++;
        return teste;
    }
    private Dependencia existeDependencia(int index) {
        for(int k=0;k<dependencias.size();k++){
            if(dependencias.elementAt(k).getNumInstrucao() == index ){
                return dependencias.elementAt(k);
            }
        }
        return null;
    }
    /**
     * With cont 2 the same dep text is appended twice, one per matching operand; all text for
     * instruction j is merged into one entry.
     */
    private void criaExp(int cont, int i, int j ) {
        String dep = "dep("+(i+1)+","+(j+1)+","+instrucoes.elementAt(i).getDest()+")";
        
        if(cont==2)
            dep+= " dep("+(i+1)+","+(j+1)+","+instrucoes.elementAt(i).getDest()+")";
        Dependencia depTemp = existeDependencia(j+1);
        if(depTemp!=null){
           depTemp.dependencia = depTemp.dependencia+" "+dep;
        }
        else{
             dependencias.add(new Dependencia(dep, j+1));
        }
    }
    private void preencheDependencias() {  
        int numDep;
        System.out.println("Size "+ instrucoes.size());
        // The last instruction has no later ones to depend on it; SW writes no register, so it is
        // skipped as a source.
        for(int i=0;i<instrucoes.size()-1;i++){
            if(!(instrucoes.elementAt(i)).getOpcode().equals("SW")){
                System.out.println("Inst"+ instrucoes.elementAt(i).getFonte());
                for(int j=i+1;j<instrucoes.size();j++){
                    switch(analisaSw(instrucoes.elementAt(j), i)) {
                        case 0: numDep = analisaReg_e_lw(instrucoes.elementAt(j), i); // "Case 0" Instrucao pode ser qualquer tipo reg ou lw.
                            switch(numDep){
                                case 0: // NÃO TEM DEPENDÊNCIA
                                            break;
                                case 1: 
                                        // Setting j to size ends the inner loop: later
                                        // instructions see the new value, not this one.
                                        j = instrucoes.size();  // Registrador de destino sobrescrito, não há mais instruções para verificar dependências
                                            break;
                                case 2:  criaExp(1, i, j);
                                        break;
                                case 3: criaExp(1, i, j);
                                        j = instrucoes.size();
                                        break;
                                case 4: criaExp(2, i, j);
                                    break;
                                case 5: criaExp(2, i, j);
                                        j = instrucoes.size();
                                        break;
                            }
                            break;
                        // An SW match never stops the scan, since a store does not overwrite the
                        // register.
                        case 1: criaExp(1, i, j);
                                break;
                        case 2: criaExp(2, i, j);
                                break;
                    }
                }
            }
        }
        
        /* dep(X,Y,Z) = X não disponibiliza seu registrador enquanto não houver dependências de Y 
        disponibilizar seu valor pra uso, no registrador Z.
        HÁ DEPENDÊNCIA
            SW não pode possuir dependência de tipo reg nem lw, possui dependência somente se uma instrucao
            sw depende de outro.
        PODE HAVER DEPENDÊNCIA
            Para todas as demais instrucoes
        (op1 || op2) === IF(LW) --{}
                     === else {LOCK NO FORWARDING}
        DEST === LOCK NO FORWARDING 
    */
            
    }

}
