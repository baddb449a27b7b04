package torrania;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Simulates a five-stage pipeline one clock at a time; the stage array is shared with the
 * animation, so every shift is drawn on the next atualiza call.
 */
class Principal implements Runnable{

    private BufferedReader leitor;
    private Vector<Instrucao> instrucoes;
    /**
     * Counts bubbles inserted so far; prev decrements it when it undoes a stall, and getClocks
     * derives the cycle total from it.
     */
    private int numFinalBolhas = 0;
    private String timeMonocycle, timePipeline;
    int clockContador;
    public Pipeline pipeline = new Pipeline();
    private volatile boolean fimExecucao, pause;
    public Animacao ctrlAnimacao = new Animacao(pipeline.getPipeline());
    private int tempoClock; // Intervalo de espera entre ciclos de clock, em milissegundos
    private Relatorio relatorio;
    private FormRelatorio rel;
    private Dialog dialog;
    Instrucao ultInstrucao, ultExecutada;
    int numCiclos;
    private Vector<Integer> mapaBolhas;
    boolean atualizouPipeline = false, pipelineVazio = false;
    private ArrayList<Instrucao> filaInstrucoes;
    private ArrayList<Instrucao> instrucoesExecutadas;
    boolean gerouBolha;
    private Instrucao inst;
    /**
     * Cycles since the start, capped at 5; only once the first instruction has reached stage 4 do
     * retired instructions get recorded.
     */
    private int latencia;


    // Metodo que seta as configuracoes do Pipeline de acordo com o menu de configuracoes
    public void initPipeline(boolean mdEx, boolean erEx, boolean erMd, String tempoMono, String tempoPipe) throws ErroDeSintaxe {
        
        instrucoesExecutadas = new ArrayList<>();
        mapaBolhas = new Vector<>();
        pipeline.setER_EX(erEx);
        pipeline.setER_MD(erMd);
        pipeline.setMD_EX(mdEx);
        timeMonocycle = tempoMono;
        timePipeline = tempoPipe;
        pause = false;
        // Starts true so next does nothing until executa has cleared it.
        fimExecucao = true;
        atualizouPipeline = false;
        pipelineVazio = false;
        gerouBolha = false;
        latencia = 0;
        // Starts at -1 so the first avancaEstagio brings it to cycle 0.
        numCiclos = -1;
    }
    private void trataAssembly(String asmbInit)  {
        Assembly asmb = new Assembly(asmbInit);// Gera um objeto Assembly com o assembly a ser processado
        String vetInst[] = asmb.analisaAssembly(); // Chama o metodo que analisa o assembly e armazena a saida no vetor vetInst
        
        for (int i = 0; i < vetInst.length; i++)
            if (!vetInst[i].equals(""))
                    instrucoes.add(new Instrucao(vetInst[i]));
    }

    // Metodo principal que a interface chama para gerar o relatorio de um determinado assembly
    public void geraRelatorio(){
        relatorio = new Relatorio(instrucoes);   
        rel = new FormRelatorio();
        rel.setVisible(false);
    }
    public void mostraRelatorio() {
        rel.setLbInstrucoes(getNumInstrucoes());
        rel.setCxtexto(getRelatorio());
        rel.setVisible(true);
    }
    // Metodo que recebe o assembly em formato de string
    // Repassa este assembly para o objeto assembly que ira analisa-lo e armazenar as instrucoes no vetInst
    // Percorre as instrucoes armazenando uma por uma na fila de instrucoes
    public void analisaAssembly(String asmbInit) {
        // The queue is rebuilt from instrucoes so that prev can push instructions back without
        // changing the list used for reports and counts.
        instrucoes = new Vector<>();
        filaInstrucoes = new ArrayList<>();
        trataAssembly(asmbInit); // Chama o metodo que trata o assembly especificamente
        for(int i=0;i<instrucoes.size();i++) { // Percorre o Array preenchido com o assembly analisado e armazena um por um na fila de instrucoes
            filaInstrucoes.add(instrucoes.elementAt(i));
        }
        // Throws when the assembly yields no non-empty instruction, since size()-1 is then -1.
        ultInstrucao = instrucoes.elementAt(instrucoes.size()-1);
        numFinalBolhas = 0;
    }

    public void esvaziaPipeline() {
        Estagio pipe[] = pipeline.getPipeline();
        for(int i=0;i<pipe.length;i++) {
            pipe[i].setInstrucao(new Instrucao(false));
        }
        ctrlAnimacao.atualiza();
    }

   
        /* 
            CONTROLES
        */

         // Metodo principal para a simulacao de um ciclo de clock
    private void avancaEstagio(boolean atualizar){   
        // Imprime uma linha em branco quando o primeiro estagio contem ADD com op1 $1
        if(pipeline.getPipeline()[0].getInstrucao().getOpcode().equals("ADD") && pipeline.getPipeline()[0].getInstrucao().getOp1().equals("$1")){
            System.out.println();
        }
        numCiclos++;
        // The hazard check reads the instruction fetched on the previous cycle, which still sits
        // in inst; on a stall inst is kept and retried.
        gerouBolha = pipeline.clock(inst);
        if(!gerouBolha){
            // Once the queue is empty NOPs are fed in until every stage is empty, which ends the
            // run.
            if(filaInstrucoes.isEmpty()){
                if(pipeline.estaVazio()) {
                    fimExecucao = true;
                    return;
                }else{
                    inst = new Instrucao(false);
                }
            }else{
                inst = filaInstrucoes.remove(0);
            }
        }
        deslocaPipeline(inst,gerouBolha);
        if(latencia < 5)
            latencia++;
        atualizaInterface(atualizar);
    }

    //Desloca valores no pipeline
    private void deslocaPipeline(Instrucao entrada, boolean gerouBolha){
         // Before the shift, stage 4 holds the instruction about to leave; it is saved at the head
         // of the list so prev can bring it back, bubbles excluded.
         if(latencia >=5 && !pipeline.getPipeline()[4].getInstrucao().getFonte().equals("STALL")){
            instrucoesExecutadas.add(0, pipeline.getPipeline()[4].getInstrucao());
        }
        if(!gerouBolha){
            for(int i=pipeline.getPipeline().length-1;i>0;i--){
                pipeline.getPipeline()[i].setInstrucao(pipeline.getPipeline()[i-1].getInstrucao());
            }
            pipeline.getPipeline()[0].setInstrucao(entrada);
            if(pipeline.estaVazio()){
                pipelineVazio = true;
                fimExecucao = true;
            }
        }else{
            // On a stall stages 0 and 1 stay put and a bubble enters stage 2; the cycle it will
            // reach stage 4 (two cycles on) is stored for prev.
            for(int i=pipeline.getPipeline().length-1;i>=2;i--){
                pipeline.getPipeline()[i].setInstrucao(pipeline.getPipeline()[i-1].getInstrucao());
            }
            pipeline.getPipeline()[2].setInstrucao(new Instrucao(true));
            mapaBolhas.add(numCiclos+2);
            numFinalBolhas++;
        }
    }

    // Executa um avanco para tras atualizando a posicao do ponteiro e o clock
    public void prev() {
        int index = 0;
        numCiclos--;
        // A bubble in stage 2 means the last step was a stall, so stages 0 and 1 did not move and
        // only stages 2 to 4 shift back.
        if(pipeline.getPipeline()[2].getInstrucao().getFonte().equals("STALL")){
            index = 2;
            numFinalBolhas--;
        }
        else{
            if(!pipeline.getPipeline()[0].getInstrucao().getFonte().equals("NOP")){
                // The fetched instruction goes back to the queue head so it is fetched again on
                // the next forward step.
                filaInstrucoes.add(0, pipeline.getPipeline()[0].getInstrucao());
                if(pipeline.getPipeline()[4].getInstrucao().equals(instrucoes.elementAt(0)) || pipeline.getPipeline()[4].getInstrucao().getFonte().equals("NOP"))
                    latencia--;
            }
        }
         for(int i=index;i<pipeline.getPipeline().length-1;i++){
            pipeline.getPipeline()[i].setInstrucao(pipeline.getPipeline()[i+1].getInstrucao());
        }
        // If a bubble reached stage 4 at this cycle, it is restored instead of a retired
        // instruction.
        if(!recuperaBolha()){
            if(!instrucoesExecutadas.isEmpty())
                inst = instrucoesExecutadas.remove(0);
            else
                inst = new Instrucao(false);
            pipeline.getPipeline()[4].setInstrucao(inst);
                  
        }else{
            pipeline.getPipeline()[4].setInstrucao(new Instrucao(true));
        }
        ctrlAnimacao.atualiza();
    }

    /* 
        EXIBICAO dos valores
    */
    // Metodo principal de execucao do Pipeline
    public void executa(){
        fimExecucao = false;

        while(!fimExecucao && !pause){
            avancaEstagio(true);
        }
        // A run that ended, rather than paused, takes one more silent cycle before the report is
        // shown.
        if(fimExecucao){
            avancaEstagio(false);
            exibirRelatorio();
        }
    }
    // Metodo que atualiza o painel de animacao
    public void atualizaInterface(boolean delay){
        ctrlAnimacao.atualiza();
        if(delay){
            try{
                // tempoClock defaults to 0, so without setTempoClock the cycles run without delay.
                Thread.sleep(tempoClock);
            }catch(InterruptedException ie){
                ie.printStackTrace();
            }
        }
    }
    
    // Metodo que simula o front-next
    public void next(boolean atualizaAnimacao) {
        if(!fimExecucao){
            avancaEstagio(atualizaAnimacao);
        }
    }
    /* 
            Gerar valores estatisticos do Pipeline!
    */
    //Exibe todas as estatisticas ao decorrer da execucao do pipeline
    public void exibirRelatorio(){
        geraRelatorio();
        rel.setLbInstrucoes(getNumInstrucoes());
        rel.setCxtexto(getRelatorio());
        if(fimExecucao){
            rel.setNumberCycles(getClocks());
            rel.setNumberStalls(getBolhas());
            System.out.println("Número de bolhas "+getBolhas());
            System.out.println("Número de ciclos "+getClocks());
            System.out.println("Número de instruções "+getNumInstrucoes());
            double time1 = Double.parseDouble(timeMonocycle);
            double time2 = Double.parseDouble(timePipeline);
            double timeMonocycle = getNumInstrucoes()*time1;
            double timePipeline = getClocks()*time2;
            rel.setTimePipeline(timePipeline);
            rel.setTimeMonocycle(timeMonocycle);
            // Example: 4 instructions at 8 per instruction monocycle gives 32; 8 cycles at 2 gives
            // 16 pipelined; speedup 2.
            double speedup = timeMonocycle/timePipeline;
            if(speedup > 1)
                rel.setSpeedup(speedup);
            else 
                rel.semSpeedup();
        }
        rel.setVisible(true);
    }

    private boolean recuperaBolha(){
        if(mapaBolhas.contains(numCiclos)){
            pipeline.getPipeline()[4].setInstrucao(new Instrucao(true));
            return true;
            }
        else
            return false;
    }
    //Retorna o número de instruções carregadas do assembly
    public int getNumInstrucoes(){
        return instrucoes.size();
    }
    //Retorna o tempo de clocks percorrido passando pelo cinco estágios
    public int getClocks() {
        // Fill time of 5 stages plus one cycle per further instruction plus one per bubble; 4
        // instructions and 1 bubble give 9.
        return getBolhas()+5 + getNumInstrucoes()-1;
    }
    //Retorna o número de bolhas gerado pela execução de um determinado assembly
    public int getBolhas(){
        return numFinalBolhas;
    }
    public void run() {
        executa();
    }
    
    /*
        SELEÇÂO DE CONFIGURAÇÕES
    */
    //Seleção p/finalização do programa
    public void setFimExecucao(boolean x){
        fimExecucao = x;
    }
    
    public void setPause(boolean x){
        pause = x;
    }
    public boolean getPause(){
        return pause;
    }
    public boolean getFimExecucao(){
        return fimExecucao;
    }
    //Seleção de tempo para próxima execução do clock
    public void setTempoClock(int t){
        tempoClock = t;
    }
    public String getRelatorio(){
        return relatorio.getRelatorio();
    }

}
