/*
 * Runs Principal without the main window, in the same setup order as TelaPrincipal.carregar, and
 * reads the report window it opens through Janelas.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FormRelatorioTest {

    @AfterEach
    void fecha() {
        Janelas.fechaTodas();
    }

    static List<String> relatorioDaExecucao(String programa) {
        Principal principal = new Principal();
        principal.initPipeline(true, true, true, "8", "2");
        principal.analisaAssembly(programa);
        principal.esvaziaPipeline();
        // The report is expected to be showing once executa returns, so it is looked up without
        // waiting.
        principal.executa();
        return Janelas.textos(Janelas.aberta(FormRelatorio.class).getContentPane());
    }

    @Test
    void fimDaExecucaoMostraOsNumerosDaExecucao() {
        List<String> textos = relatorioDaExecucao(PipelineTest.PROGRAMA);
        // Same program and forwarding as PipelineTest: 9 cycles, 1 bubble, speedup 4×8 over 9×2 =
        // 32/18.
        assertTrue(textos.contains("Número de ciclos: 9"), textos.toString());
        assertTrue(textos.contains("Número de bolhas: 1"));
        assertTrue(textos.contains("Speedup: " + String.format("%.2f", 32.0 / 18.0)));
    }

    @Test
    void execucaoSemGanhoNaoTemSpeedup() {
        assertTrue(relatorioDaExecucao("add $1, $2, $3").contains("Speedup: não houve ganho"));
    }

    @Test
    void relatorioListaAsDependencias() {
        Principal principal = new Principal();
        principal.initPipeline(false, false, false, "8", "2");
        principal.analisaAssembly("add $1, $2, $3\nlw $4, 4($1)");
        principal.geraRelatorio();
        principal.mostraRelatorio();
        List<String> textos = Janelas.textos(Janelas.aberta(FormRelatorio.class).getContentPane());
        assertTrue(textos.contains("Número de instruções: 2"));
        // Each dependency line gives the instruction number, its normalized text and dep(producer,
        // consumer, register); lw reads $1 written by instruction 1.
        assertTrue(textos.stream().anyMatch(t -> t.contains("2. lw $4 4 $1   dep(1,2,$1)")), textos.toString());
    }
}
