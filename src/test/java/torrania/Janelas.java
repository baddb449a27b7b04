/*
 * Finds the program's showing windows and flattens their visible texts, so tests assert on what a
 * window shows.
 */
package torrania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Test helper: reads what the program's own windows show.
 */
final class Janelas {

    /**
     * First showing window of the class, or null when none is open yet; tests poll it.
     */
    static <T extends Window> T aberta(Class<T> tipo) {
        for (Window w : Window.getWindows())
            if (tipo.isInstance(w) && w.isShowing())
                return tipo.cast(w);
        return null;
    }

    // Textos dos rotulos e caixas de texto, na ordem dos componentes
    static List<String> textos(Container c) {
        // Depth-first in component order; a JLabel is itself a Container, so its children are
        // searched too.
        List<String> textos = new ArrayList<>();
        for (Component filho : c.getComponents()) {
            if (filho instanceof JLabel)
                textos.add(((JLabel) filho).getText());
            if (filho instanceof JTextComponent)
                textos.add(((JTextComponent) filho).getText());
            if (filho instanceof Container)
                textos.addAll(textos((Container) filho));
        }
        return textos;
    }

    static void fechaTodas() {
        // Disposes hidden windows too, so no report from one test is found by the next.
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
