/*
 * Checks a block of assembly text line by line and returns its lines once every line fits an
 * expected operand pattern. formataInstrucao first turns spaces, commas and parentheses into
 * single spaces, so "lw $1, 4($2)" becomes "lw $1 4 $2 "; analisaSemantica then splits each line
 * into tokens and picks the memory or register check by opcode. Each failing line appends a
 * message to strErro, and the messages are thrown together as one ErroDeSintaxe.
 */
package torrania;

public class Assembly {
    String assembly;
    /**
     * Collects one message per failing line; it stays empty while no line has failed.
     */
    String strErro;
    
    public Assembly(String asmb){
        assembly = asmb;
        strErro = "";
    }
    
    /**
     * Returns the normalized lines rather than the raw text, so callers get each instruction with
     * single-space separators.
     */
    public String[] analisaAssembly() throws ErroDeSintaxe{
        String[] vetInst = formataInstrucao(assembly).split("\n");
        
        analisaSemantica(vetInst);
        
        return vetInst;
    }
    
    private String formataInstrucao(String str){
        StringBuffer strBuff = new StringBuffer("");
        
        int i = 0;
       
        while (i < str.length()){
            if (str.charAt(i) == ' ' || str.charAt(i) == ',' || str.charAt(i) == '(' || str.charAt(i) == ')'){
                i++;
                // A separator at the start of a line is dropped, so an indented line still starts
                // with its opcode.
                if (strBuff.length() > 0 && strBuff.charAt(strBuff.length() - 1) != '\n')
                    strBuff.append(" ");
                // A run of spaces after a separator collapses into the one space just appended; a
                // trailing space is harmless because split drops trailing empty tokens.
                while (i < str.length() && str.charAt(i) == ' ')
                    i++;
            }
            else
                strBuff.append(str.charAt(i++));
        }
        
        return strBuff.toString();
    }
    
    private void analisaSemantica(String[] asmb){
        for (int i=0; i < asmb.length; i++){
            // Linha sem operandos: a linha inteira é o opCode
            int fimOpCode = asmb[i].indexOf(" ");
            String opCode = fimOpCode < 0 ? asmb[i] : asmb[i].substring(0, fimOpCode);
            
            if (opCode.equalsIgnoreCase("SW") || opCode.equalsIgnoreCase("LW")){
                if (analisaInstrucaoMemoria(asmb[i]))
                    setErro(i, 1);
            }
            else
                if (analisaInstrucaoRegistrador(asmb[i]))
                    setErro(i, 0);
        }
        // Every message is longer than 12 characters, so this throws exactly when at least one
        // line failed.
        if (strErro.length() > 12)
            throw new ErroDeSintaxe(strErro);
    }
    
    /**
     * Returns true for a malformed line; "sw $1 $2 $3" fails because both later operands hold '$',
     * leaving the counter at -1.
     */
    private boolean analisaInstrucaoMemoria(String inst){
        String[] vetStr = inst.split(" ");
        int numRegs = 0;
        
        if (vetStr.length != 4)
            return true;
        
        if (vetStr[1].indexOf("$") < 0)
            return true;
        
        if (vetStr[2].indexOf("$") < 0)
            numRegs++;
        
        // The first operand must be a register and exactly one of the other two must be: the
        // counter cancels out to zero for "lw $1 4 $2" and "lw $1 $2 4".
        if (vetStr[3].indexOf("$") >= 0)
            numRegs--;
        
        return numRegs != 0;
    }
    
    /**
     * Returns true unless the line is an opcode plus three operands that each contain '$', so "add
     * $1 $2 $3" passes and "addi $1 $2 5" fails.
     */
    private boolean analisaInstrucaoRegistrador(String inst){
        String[] vetStr = inst.split(" ");
        int numRegs = 0;
        
        if (vetStr.length != 4)
            return true;
        
        if (vetStr[1].indexOf("$") < 0)
            numRegs++;
        
        if (vetStr[2].indexOf("$") < 0)
            numRegs++;
        
        if (vetStr[3].indexOf("$") < 0)
            numRegs++;
        
        return numRegs != 0;
    }
    
    /**
     * Uses a 1-based line number; tipoInstrucao 0 selects the three-register format, any other
     * value the immediate format.
     */
    public void setErro(int linha, int tipoInstrucao){
        if (tipoInstrucao == 0)
            strErro = strErro+"Erro linha "+(linha+1)+": Instrução deve estar no formato "+"<<opCode_$reg1_$reg2_$reg3>>\n";
        else
            strErro = strErro+"Erro linha "+(linha+1)+": Instrução deve estar no formato "+"<<opCode_$reg1_$reg2_imediato>>\n";
    }
}
