/*
 * Pins the static conflict window: instructions 4 and 6 conflict on $1, instructions 4 and 7 do
 * not.
 */
package torrania;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DependenciaTest {

    @Test
    void conflitaSomenteAMenosDeTresInstrucoes() {
        assertTrue(new Dependencia(4, 6, "$1").conflitoEstatico());
        assertFalse(new Dependencia(4, 7, "$1").conflitoEstatico());
    }
}
