/*
 * Holds one execution as public string fields and prints them as one lower-cased line, separated
 * by semicolon and tab, with null or empty fields shown as a dash; copy duplicates a report
 * through clone.
 */
package mivalia;

import jutils.StringUtils;

public class ExecutionReport implements Cloneable
{

  
  private String orDash(String s){return(s == null || s.length() == 0?"-":s);}
  
  public String
    date,
    sector,
    trader,
    mkt,
    side,
    size,
    expiry,
    strike,
    pc,
    price,
    giveup = "-",
    intext = "ext",
    contraComp,
    contraTrader,
    account = "its",
    execId,
    notesp = "",

    exchExecId = "";


  public ExecutionReport copy(){
    try{
      // Object.clone copies every field, so later changes to a field of one report leave the other
      // unchanged.
      return (ExecutionReport)this.clone();
    }catch(Exception ignore){
      StringUtils.logError("clone report failed", ignore);
      return null;
    }
  }
  
  public String toString(){
    
    StringBuffer report = new StringBuffer();
    
    report.append(this.orDash(date) + ";\t");
    
    report.append(this.orDash(sector) + ";\t");
    
    report.append(this.orDash(trader) + ";\t");
    
    report.append(this.orDash(mkt) + ";\t");
    
    report.append(this.orDash(side) + ";\t");
    
    report.append(this.orDash(size) + ";\t");
    
    report.append(this.orDash(expiry) + ";\t");
    
    report.append(this.orDash(strike) + ";\t");
    
    report.append(this.orDash(pc) + ";\t");
    
    report.append(this.orDash(price) + ";\t");
    
    report.append(this.orDash(giveup) + ";\t");
    
    report.append(this.orDash(intext) + ";\t");
    
    report.append(this.orDash(contraComp) + ";\t");
    
    report.append(this.orDash(contraTrader) + ";\t");
    
    report.append(this.orDash(account) + ";\t");
    
    report.append(this.orDash(execId) + ";\t");

    report.append(this.orDash(notesp) + ";\t");

    // Eighteen fields in declaration order; the last has no trailing separator, and notesp at its
    // default "" prints as "-".
    report.append(this.orDash(exchExecId));
    
    // Values are lower-cased too: a trader "ABC" prints as "abc".
    return report.toString().toLowerCase();
    
  }
  
}
