/*
 * Builds and refreshes a bordered grey panel that shows a title and the source text of its current
 * Instrucao. gerarInterface must run before atualizaInterface or any mouse event, because it
 * creates the labels they use. setInstrucao only swaps the object, and the new text appears at the
 * next atualizaInterface. A hidden extra label is moved as the mouse moves and hidden when it
 * leaves.
 */
package torrania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Estagio extends JPanel implements MouseMotionListener, MouseListener{
    /**
     * The panel that gets displayed and receives the mouse listeners; the Estagio object itself is
     * not the one gerarInterface returns.
     */
    private JPanel estagio;
    private JLabel informacoes;
    private JLabel caixaInstrucao;
    private String nome;
    private Instrucao instrucao;
    
    public Estagio(String n, Instrucao i){
        nome = n;
        instrucao = i;
        estagio = new JPanel(null);
    }
    
    public JPanel gerarInterface(int x, int y, int width, int height){
        estagio.setBounds(x,y,width, height);
        estagio.setBorder(BorderFactory.createMatteBorder(1,1,1,1, Color.BLACK));
        estagio.setBackground(new Color(200,200,200));
        estagio.addMouseListener(this);
        estagio.addMouseMotionListener(this);
        
        JLabel titulo;
        titulo = new JLabel(nome);
        titulo.setBounds(5, 5, width-10, 20);
        estagio.add(titulo);
        
        caixaInstrucao = new JLabel(instrucao.getFonte(),JLabel.CENTER);
        // The instruction box sits along the bottom; for a 100x100 stage it spans y 60 to 90 and x
        // 5 to 95.
        caixaInstrucao.setBounds(5, height-40, width-10, 30);
        caixaInstrucao.setBorder((BorderFactory.createMatteBorder(2,2,2,2, Color.BLACK)));
        caixaInstrucao.setFont(new Font("Arial", Font.PLAIN, 10));
        estagio.add(caixaInstrucao);
        
        informacoes = new JLabel(nome,JLabel.CENTER);
        informacoes.setBorder(BorderFactory.createMatteBorder(1,1,1,1, Color.BLACK));
        informacoes.setSize(new Dimension(width-30, 20));
        informacoes.setVisible(false);
        
        estagio.add(informacoes);
        return estagio;
    }
    
    public void atualizaInterface(){
        // Colour comes from the instruction's cor field and text from getFonte, so both follow
        // whichever instruction was last set.
        caixaInstrucao.setForeground(instrucao.cor);
        caixaInstrucao.setText(instrucao.getFonte());
    }
    
    public void setInstrucao(Instrucao i){
        instrucao = i;
    }
    
    public Instrucao getInstrucao(){
        return instrucao;
    }

    public void mouseClicked(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
    }

    public void mouseReleased(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
        informacoes.setVisible(false);
    }

    public void mouseDragged(MouseEvent me) {
    }

    public void mouseMoved(MouseEvent me) {
        // Places the label 40 pixels left of and 20 pixels above the cursor; a cursor at (50, 50)
        // puts its corner at (10, 30).
        informacoes.setLocation(new Point(me.getPoint().x-40, me.getPoint().y-20));
    }
}
