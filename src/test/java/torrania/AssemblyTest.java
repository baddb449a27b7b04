/*
 * Checks that Assembly rewrites each source line into the space-separated fields Instrucao splits,
 * and gathers every malformed line into one ErroDeSintaxe.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AssemblyTest {

    @Test
    void normalizaUmaLinhaPorInstrucao() {
        // Commas vanish and "4($1)" becomes "4 $1 " with a trailing space; leading blanks are
        // dropped.
        String[] linhas = new Assembly("add $1, $2, $3\nlw $4, 4($1)").analisaAssembly();
        assertArrayEquals(new String[]{"add $1 $2 $3", "lw $4 4 $1 "}, linhas);
        assertArrayEquals(new String[]{"add $1 $2 $3"}, new Assembly("   add $1, $2, $3").analisaAssembly());
    }

    @Test
    void nomeiaCadaLinhaErradaComSeuFormato() {
        ErroDeSintaxe erro = assertThrows(ErroDeSintaxe.class,
                () -> new Assembly("add $1, $2\nlw $4, 4($1)\nsw $5 8\nlw 4, $1, $2").analisaAssembly());
        assertEquals("Erro linha 1: Instrução deve estar no formato <<opCode_$reg1_$reg2_$reg3>>\n"
                + "Erro linha 3: Instrução deve estar no formato <<opCode_$reg1_$reg2_imediato>>\n"
                + "Erro linha 4: Instrução deve estar no formato <<opCode_$reg1_$reg2_imediato>>\n", erro.toString());
    }

    @Test
    void recusaListagemVazia() {
        ErroDeSintaxe erro = assertThrows(ErroDeSintaxe.class, () -> new Assembly("").analisaAssembly());
        assertTrue(erro.toString().startsWith("Erro linha 1:"));
    }
}
