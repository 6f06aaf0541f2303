/*
 * Prints messages to standard output and reads integers, words or lines from standard input
 * through one shared scanner.
 */
package view;

import java.util.Scanner;

/**
 * Interficie de la consola.
 */
public class Console 
{
    private Scanner sc;
    
    public Console() 
    {
        this.sc = new Scanner(System.in);
    }
    
    public void write(String text)
    {
        System.out.println(text);
    }
    
    public int readInt()
    {
        // The rest of the line stays unread, so a readLine right after this returns that
        // remainder, often empty.
        return this.sc.nextInt();
    }
    
    public String readWord()
    {
        return this.sc.next();
    }
    
    public String readLine()
    {
        return this.sc.nextLine();
    }
}
