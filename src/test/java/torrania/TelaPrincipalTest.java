/*
 * Opens the real main window through main, types a listing and clicks buttons on the event thread,
 * then reads the texts the window shows.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TelaPrincipalTest {
    TelaPrincipal tela;

    @AfterEach
    void fecha() {
        Janelas.fechaTodas();
    }

    void abreComListagem(String listagem) throws Exception {
        TelaPrincipal.main(new String[0]);
        EventQueue.invokeAndWait(() -> {
            // The text area is then reached as content-pane child 1 inside its scroll pane, which
            // depends on TelaPrincipal's layout order.
            tela = Janelas.aberta(TelaPrincipal.class);
            ((JTextArea) ((javax.swing.JScrollPane) tela.getContentPane().getComponent(1)).getViewport().getView()).setText(listagem);
        });
    }

    void clica(String botao) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (java.awt.Component c : tela.getContentPane().getComponents())
                if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(botao))
                    ((AbstractButton) c).doClick();
        });
    }

    @Test
    void executaAteOFimEMostraORelatorio() throws Exception {
        abreComListagem("add $1, $2, $3\nsub $4, $1, $5");
        clica("Executar");
        FormRelatorio relatorio = null;
        // Executar runs on another thread, so the report is polled every 50 ms for up to 10 s.
        for (int i = 0; i < 200 && relatorio == null; i++) {
            Thread.sleep(50);
            relatorio = Janelas.aberta(FormRelatorio.class);
        }
        assertNotNull(relatorio);
        // Default checkboxes leave forwarding off: two dependent instructions take 8 cycles.
        assertTrue(Janelas.textos(relatorio.getContentPane()).contains("Número de ciclos: 8"));
    }

    @Test
    void proximoAvancaOsEstagiosEMostraORepasse() throws Exception {
        abreComListagem("add $1, $2, $3\nsub $4, $1, $5");
        // The first menu item is the MD→EX checkbox; doClick turns it on.
        EventQueue.invokeAndWait(() -> tela.getJMenuBar().getMenu(0).getItem(0).doClick());
        // Four steps bring add into MD and sub into EX, where MD→EX forwards $1.
        for (int i = 0; i < 4; i++)
            clica("Próximo");
        List<String> textos = Janelas.textos(tela.getContentPane());
        assertTrue(textos.contains("Repasses no último ciclo: MD→EX"), textos.toString());
        // The animation panel lists each stage name followed by its instruction text.
        assertTrue(java.util.Collections.indexOfSubList(textos, Arrays.asList("EX", "sub $4 $1 $5")) >= 0);
        assertTrue(java.util.Collections.indexOfSubList(textos, Arrays.asList("MD", "add $1 $2 $3")) >= 0);
    }
}
