/*
 * Supplies an Exercise through getDescriptor for any implementing type.
 */
package ir.tapsell.plus;

public interface DescriptorProvider {

  Exercise getDescriptor();

  }
