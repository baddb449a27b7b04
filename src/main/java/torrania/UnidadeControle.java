package torrania;

/**
 * Holds the forwarding paths chosen in the last avalia call in static state, so only one pipeline
 * can use it at a time.
 */
class UnidadeControle {
    private static  boolean MD_EX = false;
    private static boolean ER_EX = false;
    private static boolean ER_MD = false;
    private UnidadeControle(){
        
    }

    /**
     * Returns true when the instruction in stage 1 must stall; the flags take effect only when
     * their path is enabled.
     */
    public static boolean avalia(Estagio pipeline[], boolean mdEx,boolean erEx, boolean erMd){
           // Reset on every call so flags from the previous cycle do not carry over.
           MD_EX = false;
           ER_EX = false;
           ER_MD = false;
           boolean bolha = false;
           Instrucao inst1 = pipeline[1].getInstrucao();
           Instrucao inst2 = pipeline[2].getInstrucao();
           Instrucao inst3 = pipeline[3].getInstrucao();
           if(!inst1.getOpcode().equals("NOP")){ // Se o primeiro estágio possuir um Nop é indiferente buscar dependências
                //ID E MEM (Leitura no SW depende cálculo LW (ID = op1||op2)(MEM = rt)
                if((inst1.getOpcode().equalsIgnoreCase("SW")) && (inst2.getOpcode().equalsIgnoreCase("LW"))){
                    if(inst1.getDest().equals(inst2.getDest())){
                        if(!erMd){
                            bolha = true;
                        }else{
                            ER_MD = true; 
                        }
                        
                    }
                }
                // ID E EX (Registrador de destino do tipo ADD depende do tipo registrador da segunda instrucao)
                if(!inst2.getOpcode().equals("SW")){ //Caso a segunda instrucao não seja um sw, pode possuir dependencia
                    // A value loaded by LW is not ready for the next instruction, so this case
                    // stalls whatever forwarding is on.
                    if((inst1.getOp1().equals(inst2.getDest())) || (inst1.getOp2().equals(inst2.getDest()))){ // Se a primeira instrucao for um add ele depende dos valores da segunda ex: add $s2,$s2,$s2
                        if(inst2.getOpcode().equalsIgnoreCase("LW")){
                            bolha = true;
                        }else{
                            if(!mdEx)
                                bolha = true;
                            else
                                MD_EX = true;
                        }
                    }
                    // Leitura do SW depende do cálculo do ADD seguinte
                    else{
                        if(inst1.getOpcode().equalsIgnoreCase("SW")){
                            if(inst1.getDest().equals(inst2.getDest())){
                                if(!(erMd) && !mdEx ){ // Nenhum Repasse nesse caso
                                       bolha = true;
                                }else{
                                    if(erMd)
                                        ER_MD = true;                                        
                                    else if(mdEx)
                                        MD_EX = true;
                                }
                            } 
                        }
                    }
                }
                // Stage 3 is checked only when no stall is already decided, since a stall keeps
                // stage 1 in place.
                if(!bolha){ // Forwarding não pode ser feito caso já tenha gerado bolhas
                    // With a bubble in stage 2 the producer is two positions ahead and is checked
                    // under the narrower rule below.
                    if(!inst2.getFonte().equalsIgnoreCase("STALL")){
                        // Forwarding pode ser feito! depende de (op) ID, (dest) EX
                        // SW writes no register, so a store in stage 3 produces nothing to wait for.
                        if(!inst3.getOpcode().equalsIgnoreCase("SW") && (inst3.getDest().equals(inst1.getOp1()) || inst3.getDest().equals(inst1.getOp2()) || (inst3.getDest().equals(inst1.getDest()) && (inst1.getOpcode().equalsIgnoreCase("SW"))))){
                            if(!erEx){
                                bolha = true;
                            }else{
                                ER_EX = true;
                            }
                        }
                    }else{ // Dependencia so e avaliada se a instrucao em MEM for LW, ou nao for SW sem repasse MD_EX
                        if((inst3.getOpcode().equalsIgnoreCase("LW")) || (!(inst3.getOpcode().equalsIgnoreCase("SW")) && !mdEx)){
                            if(inst3.getDest().equals(inst1.getOp1()) || inst3.getDest().equals(inst1.getOp2()) || (inst3.getDest().equals(inst1.getDest()) && (inst1.getOpcode().equalsIgnoreCase("SW")))){
                                if(!erEx){
                                    bolha = true;
                                }else{
                                    ER_EX= true;
                                }
                            }
                        }

                    }
                        
                }
                
            }
        
        return bolha;
    }
    public static boolean MD_EX(){
        return MD_EX;
    }
    public static boolean ER_EX(){
        return ER_EX;
    }
    public static boolean ER_MD(){
        return ER_MD;
    }
}
