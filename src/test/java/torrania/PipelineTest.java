/*
 * Runs PROGRAMA to the end with forwarding off and on, replays it backwards cycle by cycle, and
 * fills stages by hand to pin the stall and forwarding rules.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PipelineTest {
    /**
     * lw writes $4, which sub reads next: a load-use case.
     */
    static final String PROGRAMA = "add $1, $2, $3\nlw $4, 4($1)\nsub $5, $4, $1\nsw $5, 8($4)";

    static Principal carrega(boolean repasses) {
        Principal principal = new Principal();
        principal.initPipeline(repasses, repasses, repasses, "8", "2");
        principal.analisaAssembly(PROGRAMA);
        principal.esvaziaPipeline();
        return principal;
    }

    static String estagios(Principal principal) {
        String texto = "";
        for (Estagio e : principal.pipeline.getPipeline())
            texto += e.getInstrucao().getFonte() + "|";
        return texto;
    }

    @AfterEach
    void fecha() {
        Janelas.fechaTodas();
    }

    @Test
    void execucaoContaBolhasECiclos() {
        Principal semRepasse = carrega(false);
        semRepasse.executa();
        // Both counts equal instructions plus four plus bubbles: 4+4+6 = 14 without forwarding,
        // 4+4+1 = 9 with it.
        assertEquals(6, semRepasse.getBolhas());
        assertEquals(14, semRepasse.getClocks());

        Principal comRepasse = carrega(true);
        comRepasse.executa();
        assertEquals(1, comRepasse.getBolhas());
        assertEquals(9, comRepasse.getClocks());
    }

    @Test
    void anteriorRestauraCadaCicloComABolha() {
        Principal principal = carrega(true);
        principal.setFimExecucao(false);
        List<String> ciclos = new ArrayList<>();
        while (!principal.getFimExecucao()) {
            principal.next(false);
            ciclos.add(estagios(principal));
        }
        // The fifth cycle holds the bubble; stepping back from the last state must reproduce each
        // earlier snapshot, bubble included.
        assertTrue(ciclos.get(4).contains("STALL"));
        for (int i = ciclos.size() - 2; i >= 0; i--) {
            principal.prev();
            assertEquals(ciclos.get(i), estagios(principal), "ciclo " + (i + 1));
        }
    }

    /**
     * BI and ER keep their initial NOPs, and a null md leaves MD empty too.
     */
    static Pipeline pipeline(String di, String ex, String md) {
        Pipeline pipeline = new Pipeline();
        pipeline.getPipeline()[1].setInstrucao(new Instrucao(di));
        pipeline.getPipeline()[2].setInstrucao(new Instrucao(ex));
        pipeline.getPipeline()[3].setInstrucao(md == null ? new Instrucao(false) : new Instrucao(md));
        return pipeline;
    }

    @Test
    void regrasDaUnidadeDeControle() {
        Pipeline dependeDeEx = pipeline("sub $4 $1 $5", "add $1 $2 $3", null);
        // clock ignores its argument, so null suffices. sub in DI reads $1 from add in EX: a stall
        // until MD→EX is on.
        assertTrue(dependeDeEx.clock(null));
        dependeDeEx.setMD_EX(true);
        assertFalse(dependeDeEx.clock(null));
        assertTrue(UnidadeControle.MD_EX());

        Pipeline usoDeLoad = pipeline("sub $5 $4 $1", "lw $4 4 $1 ", null);
        usoDeLoad.setMD_EX(true);
        usoDeLoad.setER_EX(true);
        usoDeLoad.setER_MD(true);
        // A load followed by a use stalls even with all three paths on.
        assertTrue(usoDeLoad.clock(null));

        Pipeline doisAFrente = pipeline("sub $4 $1 $5", "or $6 $7 $8", "add $1 $2 $3");
        assertTrue(doisAFrente.clock(null));
        doisAFrente.setER_EX(true);
        assertFalse(doisAFrente.clock(null));
        assertTrue(UnidadeControle.ER_EX());

        // A store in MD naming $1 first does not count as writing $1, so no stall with every path
        // off.
        Pipeline storeAFrente = pipeline("add $6 $1 $7", "add $3 $4 $5", "sw $1 0 $2 ");
        assertFalse(storeAFrente.clock(null));
    }
}
