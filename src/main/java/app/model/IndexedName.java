/*
 * Holds an int index with a label; the no-argument constructor leaves the index at 0 and the label
 * null.
 */
package app.model;

public class IndexedName {

  private int index;

  private String label;

  public IndexedName(){

  }

  public IndexedName(int index, String label){
    this.index = index;
    this.label = label;
  }

  public int getIndex() {
    return index;
  }

  public String getLabel(){
    return label;
  }
}
