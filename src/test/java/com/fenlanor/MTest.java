/*
 * Checks the text M.getRateStylist builds for zero rating and zero votes.
 */
package com.fenlanor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MTest {

    @Test
    public void rateOfAnItemWithNoVotesIsTheZeroVoteText() {
        assertEquals("امتیاز 0 از 0 رأی", M.getRateStylist("0", "0"));
    }
}
