// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served on Maven Central): makes one page holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
