/*
 * Shows a fixed-size, always-on-top window announcing the end of the simulation and asking whether
 * to view the report. The Sim and Não buttons each store the choice in resposta and hide the
 * window, and getOpcaoSim reads that stored choice. The constructor does not show the window, and
 * since a JFrame does not block, the caller has to make it visible and wait for a button before
 * the answer means anything.
 */
package torrania;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class Dialog extends javax.swing.JFrame {
    /**
     * The last button choice: true for Sim, false for Não or when nothing has been pressed.
     */
    private boolean resposta;

    public Dialog() {
        initComponents();
        resposta = false;
    }

    /**
     * Reads the stored answer without waiting; before any button is pressed it returns false.
     */
    public boolean getOpcaoSim(){
        return resposta;
    }

    /**
     * Builds the two labels and two buttons, wires each button to its handler, arranges them with
     * GroupLayout and sizes the window to fit.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        // Closing the window with its close box leaves resposta unchanged, so the answer reads as
        // no unless Sim was pressed earlier.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Fim da simulação");
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        setResizable(false);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Fim da Simulação!");

        jLabel2.setText("Deseja visualizar o relatório? ");

        jButton2.setText("Sim");
        jButton2.setMaximumSize(new java.awt.Dimension(75, 23));
        jButton2.setMinimumSize(new java.awt.Dimension(75, 23));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Não");
        jButton3.setMaximumSize(new java.awt.Dimension(75, 23));
        jButton3.setMinimumSize(new java.awt.Dimension(75, 23));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the title is indented 56 pixels; the question and the button row are
        // indented 24 and aligned on their right edges, with both buttons fixed at 69 pixels and
        // the standard related gap between them, then a 24-pixel trailing gap that may grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(56, 56, 56)
                        .addComponent(jLabel1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel2)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        // Vertically: title, question, an 11-pixel gap, then both 23-pixel buttons on a shared
        // baseline, with the bottom gap free to grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the window to the layout's preferred size, which setResizable(false) then keeps
        // fixed.
        pack();
    }
    
    /**
     * Hides rather than disposes, so the frame and its stored answer stay available to
     * getOpcaoSim.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        resposta = true;
        setVisible(false);
    }
    
    /**
     * Same as Sim but records false; the window is only hidden.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        resposta = false;
        setVisible(false);
    }
    
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
  
}
