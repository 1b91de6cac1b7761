/*
 * Holds one message as main and sub command numbers, a payload length and an untyped payload
 * object.
 */
package DrasaNia;

public class CPackMessage {
  public int main;
  public int sub;
  public int len=0;
  public Object Obj;
  public CPackMessage(){}
  public CPackMessage(int m,int s,int _len,Object o){
        this.main=m;
        this.sub=s;
        len=_len;
        this.Obj = o;
   }
    /**
     * Leaves len at its default of 0.
     */
    public CPackMessage(int m,int s,Object o){
        this.main=m;
        this.sub=s;  
        this.Obj = o;
   }
}
