/*
 * Shows the results of one simulated run in its own window: labels for instruction count, cycles,
 * bubbles, monocycle time, pipeline time and speedup, plus a read-only text area for the
 * dependency list. Callers build it, call the setters they need and show it. Each setter
 * overwrites one label's placeholder dash, so any setter left uncalled still shows "-" in the
 * report.
 */
package torrania;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Report of a listing: the figures of the last run and the dependencies that Relatorio lists.
 */
public class FormRelatorio extends javax.swing.JFrame {

    public FormRelatorio() {
        initComponents();
    }

    /**
     * Each count setter rebuilds the whole label from its prefix, so calling it twice keeps only
     * the last value.
     */
    public void setLbInstrucoes(int n){
        lbInstrucoes.setText("Número de instruções: "+n);
    }

    public void setCxtexto(String texto){
        cxTexto.setText(texto);
    }

    public void setNumberCycles(int n){
        lbCiclos.setText("Número de ciclos: "+n);
    }

    public void setNumberStalls(int n){
        lbBolhas.setText("Número de bolhas: "+n);
    }

    /**
     * Times and speedup get two decimals in the default locale, e.g. 32.0/18.0 = 1.777... becomes
     * "1.78" (with a comma where the locale uses one); FormRelatorioTest formats its expected text
     * the same way.
     */
    public void setTimeMonocycle(double t){
        lbTempoMonociclo.setText("Tempo monociclo: "+String.format("%.2f", t));
    }

    public void setTimePipeline(double t){
        lbTempoPipeline.setText("Tempo pipeline: "+String.format("%.2f", t));
    }

    public void setSpeedup(double s){
        lbSpeedup.setText("Speedup: "+String.format("%.2f", s));
    }

    /**
     * Replaces the speedup figure with a fixed text; FormRelatorioTest expects this for a
     * one-instruction listing.
     */
    public void semSpeedup(){
        lbSpeedup.setText("Speedup: não houve ganho");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lbInstrucoes = new javax.swing.JLabel();
        lbCiclos = new javax.swing.JLabel();
        lbBolhas = new javax.swing.JLabel();
        lbTempoMonociclo = new javax.swing.JLabel();
        lbTempoPipeline = new javax.swing.JLabel();
        lbSpeedup = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        cxTexto = new javax.swing.JTextArea();

        // Closing the report only disposes this window, while closing the main window exits the
        // program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Relatório");
        setLocationByPlatform(true);

        lbInstrucoes.setText("Número de instruções: -");
        lbCiclos.setText("Número de ciclos: -");
        lbBolhas.setText("Número de bolhas: -");
        lbTempoMonociclo.setText("Tempo monociclo: -");
        lbTempoPipeline.setText("Tempo pipeline: -");
        lbSpeedup.setText("Speedup: -");
        jLabel1.setText("Dependências:");

        // The 40 columns by 10 rows set the area's preferred size inside the scroll pane.
        cxTexto.setEditable(false);
        cxTexto.setColumns(40);
        cxTexto.setRows(10);
        jScrollPane1.setViewportView(cxTexto);

        // One column: labels stacked top to bottom with an 11-pixel gap before the dependency
        // heading, all sharing the same leading edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbInstrucoes)
                    .addComponent(lbCiclos)
                    .addComponent(lbBolhas)
                    .addComponent(lbTempoMonociclo)
                    .addComponent(lbTempoPipeline)
                    .addComponent(lbSpeedup)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbInstrucoes)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbCiclos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbBolhas)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbTempoMonociclo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbTempoPipeline)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbSpeedup)
                .addGap(11, 11, 11)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addContainerGap())
        );
        // pack sizes the frame to those preferred sizes once; text set later does not resize it,
        // so a long dependency list scrolls.
        pack();
    }

    private javax.swing.JTextArea cxTexto;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbBolhas;
    private javax.swing.JLabel lbCiclos;
    private javax.swing.JLabel lbInstrucoes;
    private javax.swing.JLabel lbSpeedup;
    private javax.swing.JLabel lbTempoMonociclo;
    private javax.swing.JLabel lbTempoPipeline;
}
