// Stand-in for Apple's QuickTime for Java interface of the same name, which no registry serves.
// Rename_PE_TIFFs implements it and uses none of its members, so it has none.
package quicktime.io;

public interface IOConstants {
}
