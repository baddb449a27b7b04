/*
 * Main window that edits an assembly listing, shows the stage animation panel owned by Principal,
 * and drives one Principal instance from six buttons and a settings menu. Every path that needs a
 * listing goes through carregar, which hands the three forwarding checkboxes and the two times to
 * Principal before parsing the text. Executar and Continuar then run Principal on a new thread,
 * while Próximo and Anterior step it on the event thread. The carregado flag and Principal's end
 * flag together decide when Próximo reloads instead of advancing.
 */
package torrania;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * Main window: the assembly listing, the five stages and the controls that drive Principal.
 */
public class TelaPrincipal extends javax.swing.JFrame {
    /**
     * Built by the field initializer, before the constructor calls initComponents, which places
     * principal.ctrlAnimacao in the layout; one instance serves every run.
     */
    private Principal principal = new Principal();
    /**
     * True only after a successful carregar; a syntax error resets it so the next Próximo or
     * Relatório parses again.
     */
    private boolean carregado = false;
    /**
     * Kept as strings and passed unchanged to initPipeline. With 8 and 2, FormRelatorioTest
     * expects 4 instructions in 9 cycles to give speedup 4×8 over 9×2 = 32/18.
     */
    private String tempoMono = "8";
    private String tempoPipe = "2";
    /**
     * Milliseconds, per the menu text; this and the two times reach Principal only inside
     * carregar, so a change applies from the next load.
     */
    private int tempoClock = 500;

    public TelaPrincipal() {
        initComponents();
    }

    // Configura o pipeline e carrega o assembly da caixa de texto; um erro de sintaxe e exibido e nada roda
    private boolean carregar(){
        // initPipeline comes first so forwarding flags and times are in place when the listing is
        // parsed; checkboxes 1, 2 and 3 are MD→EX, ER→EX and ER→MD in menu order.
        try{
            principal.initPipeline(jCheckBoxMenuItem1.isSelected(), jCheckBoxMenuItem2.isSelected(), jCheckBoxMenuItem3.isSelected(), tempoMono, tempoPipe);
            principal.analisaAssembly(jTextArea1.getText());
        }catch(ErroDeSintaxe e){
            // ErroDeSintaxe.toString() holds one line per bad instruction, as AssemblyTest shows,
            // so every error appears in one dialog.
            carregado = false;
            JOptionPane.showMessageDialog(this, e.toString(), "Erro de sintaxe", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Reached only after a clean parse: applies the clock interval and the same
        // esvaziaPipeline step the tests run before executing.
        principal.setTempoClock(tempoClock);
        principal.esvaziaPipeline();
        carregado = true;
        return true;
    }

    /**
     * Reads the static flags UnidadeControle left from its last evaluation. Example: MD→EX and
     * ER→MD used gives "Repasses no último ciclo: MD→EX ER→MD"; none gives "... nenhum".
     */
    private void mostraRepasses(){
        String repasses = (UnidadeControle.MD_EX() ? " MD→EX" : "") + (UnidadeControle.ER_EX() ? " ER→EX" : "") + (UnidadeControle.ER_MD() ? " ER→MD" : "");
        jLabel2.setText("Repasses no último ciclo:" + (repasses.isEmpty() ? " nenhum" : repasses));
    }

    // Ao fim da execucao passo a passo pergunta se o relatorio deve ser exibido
    private void fimDaSimulacao(){
        // final so the anonymous listener can capture it; the answer is read in componentHidden,
        // so the report opens only after the dialog hides and only when getOpcaoSim is true.
        final Dialog dialog = new Dialog();
        dialog.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                if(dialog.getOpcaoSim())
                    principal.exibirRelatorio();
            }
        });
        dialog.setVisible(true);
    }

    // Pede um novo valor; o que nao for numero mantem o valor atual
    private String pedeValor(String pergunta, String atual){
        // showInputDialog returns null on cancel and Double.parseDouble(null) throws
        // NullPointerException, also caught, so cancel and non-numeric text both keep atual. A
        // valid entry comes back trimmed: " 10 " gives "10".
        String valor = JOptionPane.showInputDialog(this, pergunta, atual);
        try{
            Double.parseDouble(valor);
            return valor.trim();
        }catch(Exception e){
            return atual;
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jCheckBoxMenuItem1 = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxMenuItem2 = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxMenuItem3 = new javax.swing.JCheckBoxMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Simulador de Pipeline MIPS");
        setLocationByPlatform(true);

        jLabel1.setText("Assembly (uma instrução por linha):");

        jTextArea1.setColumns(30);
        jTextArea1.setRows(8);
        jScrollPane1.setViewportView(jTextArea1);

        jButton1.setText("Executar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Pausar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Continuar");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("Próximo");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setText("Anterior");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setText("Relatório");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jLabel2.setText("Repasses no último ciclo: nenhum");

        jMenu1.setText("Configurações");

        jCheckBoxMenuItem1.setText("Repasse MD→EX");
        jMenu1.add(jCheckBoxMenuItem1);

        jCheckBoxMenuItem2.setText("Repasse ER→EX");
        jMenu1.add(jCheckBoxMenuItem2);

        jCheckBoxMenuItem3.setText("Repasse ER→MD");
        jMenu1.add(jCheckBoxMenuItem3);

        jMenuItem1.setText("Tempo monociclo por instrução: " + tempoMono);
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuItem2.setText("Tempo pipeline por ciclo: " + tempoPipe);
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuItem3.setText("Intervalo do clock (ms): " + tempoClock);
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem3);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // GroupLayout adds each component to the content pane the first time it enters a group, so
        // this horizontal order fixes child indexes: TelaPrincipalTest reaches the text area as
        // child 1 and the buttons as direct children. The animation panel is pinned to 600 wide
        // here and 120 high below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1)
                    .addComponent(principal.ctrlAnimacao, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton6))
                    .addComponent(jLabel2))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(principal.ctrlAnimacao, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton4)
                    .addComponent(jButton5)
                    .addComponent(jButton6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap())
        );
        pack();
    }

    /**
     * Each successful load starts a new thread running Principal, leaving the event thread free
     * for Pausar; a failed load starts nothing.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if(carregar())
            new Thread(principal).start();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        principal.setPause(true);
    }

    /**
     * A Java Thread can be started only once, so resuming wraps Principal in a new Thread, and
     * only after a pause was requested.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        if(principal.getPause()){
            principal.setPause(false);
            new Thread(principal).start();
        }
    }

    // Avanca um ciclo; sem assembly carregado, ou depois do fim, carrega o da caixa de texto
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        // An unloaded window or a finished run reloads the current text, so a click after the last
        // cycle starts over; the end flag is cleared after the reload.
        if(!carregado || principal.getFimExecucao()){
            if(!carregar())
                return;
            principal.setFimExecucao(false);
        }
        principal.next(true);
        mostraRepasses();
        // The forwarding label is refreshed after each step, and a step that ends the run offers
        // the report.
        if(principal.getFimExecucao())
            fimDaSimulacao();
    }

    /**
     * Clearing the end flag lets the next Próximo continue from the restored cycle instead of
     * reloading the listing.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        if(carregado){
            principal.prev();
            principal.setFimExecucao(false);
        }
    }

    /**
     * Short-circuit: parses only if nothing is loaded, and a syntax error shows no report.
     * geraRelatorio precedes mostraRelatorio, the order FormRelatorioTest uses to list
     * dependencies without running.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        if(carregado || carregar()){
            principal.geraRelatorio();
            principal.mostraRelatorio();
        }
    }

    /**
     * An invalid or cancelled entry keeps the old value; the menu text is refreshed either way.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        tempoMono = pedeValor("Tempo monociclo por instrução:", tempoMono);
        jMenuItem1.setText("Tempo monociclo por instrução: " + tempoMono);
    }

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
        tempoPipe = pedeValor("Tempo pipeline por ciclo:", tempoPipe);
        jMenuItem2.setText("Tempo pipeline por ciclo: " + tempoPipe);
    }

    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
        // The current value goes in as text, so bad input returns it unchanged; valid input is
        // truncated by the cast, e.g. "250.9" becomes 250.
        tempoClock = (int) Double.parseDouble(pedeValor("Intervalo do clock (ms):", "" + tempoClock));
        jMenuItem3.setText("Intervalo do clock (ms): " + tempoClock);
    }

    /**
     * Builds the window on the event thread; TelaPrincipalTest then uses invokeAndWait, which runs
     * after this queued task, to find it.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TelaPrincipal().setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem1;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem2;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;
}
