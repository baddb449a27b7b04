/*
 * Checks that AtribuirValor stores 0 for text that is not an integer, reads padded numbers, and
 * leaves slots beyond the input untouched.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CarregarDadosTest {

    @Test
    void guardaNumerosZeroParaEntradaInvalidaEMantemOsDemais() throws Exception {
        CarregarDados dados = new CarregarDados();
        dados.vetorLocal[3] = 9;
        dados.AtribuirValor(new String[]{"5", "x", " 7 "});
        assertArrayEquals(new int[]{5, 0, 7, 9}, java.util.Arrays.copyOf(dados.AtualizarValores(), 4));
    }
}
