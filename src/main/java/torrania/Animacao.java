/*
 * Lays out a row of stage panels left to right on a null-layout panel, joined by thin black
 * connectors; atualiza makes every stage refresh its instruction box.
 */
package torrania;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Animacao extends JPanel {
    
    private JPanel transicoes[];
    private Dimension dimensao;
    private int distancia;
    private Estagio [] estagios;
    private JLabel lb1;

    public Animacao(Estagio[] estagios){
        super(null);
        
        this.estagios = estagios;
        dimensao = new Dimension(100,100);
        distancia = 15;
        int quant = estagios.length;
        
        transicoes = new JPanel[quant-1];
                
        for(int i=0; i<quant; i++){
            add(this.estagios[i].gerarInterface(i*(dimensao.width+distancia)+20, 10, dimensao.width, dimensao.height));
            
            if(i < transicoes.length){
                transicoes[i] = new JPanel(null);
                // Each connector fills the 15-pixel gap after stage i at half the stage height;
                // for i = 1 it starts at x = 115 + 100 + 20 = 235.
                transicoes[i].setBounds((i*(dimensao.width+distancia))+dimensao.width+20, dimensao.height/2, distancia, 5);
                transicoes[i].setBackground(Color.BLACK);
                add(transicoes[i]);
            }
        }
    }
    
    public void atualiza(){
        for(int i = 0; i<estagios.length;i++){
            estagios[i].atualizaInterface();
        }
        
    }
}
