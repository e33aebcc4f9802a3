// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which Maven Central
// does not serve: only the members this app uses.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
