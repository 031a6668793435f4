/*
 * A base class for chained timer tasks. Each node runs its own HandlerTimer and then recursively
 * passes control to its next node.
 */
package lz.terminal.service;

public abstract class TimerImpl{

   public TimerImpl(){
        // Without an explicit key, the id defaults to the object's hashCode.
        timerId = hashCode();
    }
    public TimerImpl(int key){

       timerId = key;
    }
    int timerId;
    TimerImpl next;
    abstract void HandlerTimer();

    public void SetNext(TimerImpl next){
        this.next = next;
    }

    public void nextTimer(){

        HandlerTimer();
        if (next!=null){
            next.nextTimer();
        }
    }
}
