/*
 * Wraps calls matched by the run pointcut in the same timing advice as the application aspect: it
 * runs the call, prints any throwable without rethrowing it, then logs the short signature and
 * elapsed milliseconds.
 */
package lz.terminal.aop;

import com.zallario.commonlib.utils.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class TaskAop {

    /**
     * 将需要的方法都埋进去
     */
    @Around("call(* lz.terminal.tasks.run(..))")
    public void costTime(ProceedingJoinPoint joinPoint){
        String signature = joinPoint.getSignature().toShortString();
        long startTime = System.currentTimeMillis();
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Taken after the catch, so a call that threw is timed and logged too.
        long endTime = System.currentTimeMillis();
        LogUtil.i(signature +" cost: "+(endTime - startTime) + "ms");
    }
}
