package torrania;

import java.awt.Color;

/**
 * One instruction of the listing, or the empty slot (NOP) and the bubble (STALL) that move through
 * the stages like one.
 */
public class Instrucao {
    public Color cor;
    private String fonte;
    private String opcode;
    private String dest = "";
    private String op1 = "";
    private String op2 = "";

    // Recebe a linha como o Assembly a devolve, ex: "add $1 $2 $3" ou "lw $4 4 $1 "
    public Instrucao(String linha){
        // Expects the normalized form with at least four space-separated fields; fewer throws
        // ArrayIndexOutOfBoundsException. "lw $4 4 $1 " splits into four because split drops
        // trailing empty strings.
        String[] campos = linha.split(" ");
        fonte = linha.trim();
        opcode = campos[0].toUpperCase();
        dest = campos[1];
        op1 = campos[2];
        op2 = campos[3];
        cor = Color.BLACK;
    }

    // false gera o espaco vazio (NOP), true gera a bolha (STALL)
    public Instrucao(boolean bolha){
        fonte = bolha ? "STALL" : "NOP";
        opcode = fonte;
        cor = bolha ? Color.RED : Color.GRAY;
    }

    public String getOpcode(){
        return opcode;
    }

    public String getDest(){
        return dest;
    }

    public String getOp1(){
        return op1;
    }

    public String getOp2(){
        return op2;
    }

    public String getFonte(){
        return fonte;
    }
}
