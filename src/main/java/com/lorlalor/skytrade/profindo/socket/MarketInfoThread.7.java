package com.lorlalor.skytrade.profindo.socket;

public class MarketInfoThread extends Thread {

    private MarketInfoWriter miWriter = null;

    /**
     * Set again by every send call, so it always holds the screen passed by the most recent
     * caller.
     */
    private MarketInfoScreen mainFrame;
    /**
     * One buffer is shared by every send method and emptied at the start of each one. Only one
     * message can be built at a time, and each call overwrites the previous text.
     */
    private StringBuffer composer;

    /**
     * Of all the send methods, only this one is gated by OrderUtil. Every other order type goes to
     * the writer without that check.
     */
    public void sendRegularSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
    	boolean letSend = true;
        try {
        	// the order goes out only when OrderUtil accepts this stock/price pair
        	boolean stk = OrderUtil.executeOrder(ticker + "_" + String.valueOf(price));
            if (!stk) {
                letSend = false;
            }    
        } catch (Exception ex) {
            // An exception from the check also blocks the order, so the order is never sent unless
            // executeOrder returns true.
            letSend = false;
        }
        
        try {
        	// Returning here also skips the update of mainFrame, so a rejected order leaves the
        	// earlier screen in place.
        	if (!letSend) {
        		return;
        	}
            
            this.mainFrame = mainFrame;
            // The buffer is cleared before appending, so text left over from an earlier message
            // never leaks into this one.
            composer.delete(0, composer.length());
            // Builds a nested message: the inner order element uses double quotes so that it can
            // sit inside the single-quoted _data attribute. For example, ticker "ABCD", price 1500
            // and lot 10 give <req _type='order' _data='<sell  _source="D" ... _stock="ABCD"
            // _price="1500" _volume="10" />'  />, followed by a newline. Values are inserted
            // without escaping, so none of them may contain a quote character.
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("sell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
        	
        }
    }   

    /**
     * An amend names the order only by its number and carries the new price and volume. Board,
     * account and stock are not sent again.
     */
    public void sendRegularAmendOrder(MarketInfoScreen mainFrame, String orderNo, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("amend").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * A withdraw carries only the order number, with no price or volume.
     */
    public void sendRegularWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("withdraw").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendNegoBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, String destAcct, char flagChar) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _negoflag=").append('"').append(flagChar).append('"');
            // The nego flag decides which counterparty field is sent. With 'N', destAcct goes out
            // as _counter; with 'C', it goes out as _counteracc. With any other flag, the flag
            // itself is still sent, but destAcct is left out entirely.
            if (flagChar == 'N') {
                composer.append(" _counter=").append('"').append(destAcct).append('"');
            } else if (flagChar == 'C') {
                composer.append(" _counteracc=").append('"').append(destAcct).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendNegoSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, String destAcct, char flagChar) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nsell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _negoflag=").append('"').append(flagChar).append('"');
            // The counterparty rule matches the nego buy order: 'N' sends _counter, 'C' sends
            // _counteracc, and any other flag sends neither.
            if (flagChar == 'N') {
                composer.append(" _counter=").append('"').append(destAcct).append('"');
            } else if (flagChar == 'C') {
                composer.append(" _counteracc=").append('"').append(destAcct).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * A confirmation pairs an existing order number with the confirming account.
     */
    public void sendNegoConfirmationOrder(MarketInfoScreen mainFrame, String orderNo, String acct) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nconfirm").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _acc=").append('"').append(acct).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * This has the same fields as the regular orders, but the tag is fbuy instead of buy. Keep the
     * field order here in line with the other builders.
     */
    public void sendDerivatifBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendDerivatifSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fsell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * This is the derivative counterpart of the amend order and uses the famend tag with the same
     * fields.
     */
    public void sendDerivatifAmendOrder(MarketInfoScreen mainFrame, String orderNo, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("famend").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendDerivatifWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fwithdraw").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendSplitBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit) {
        // Passing 0 for both range ends makes the full overload leave out the _range field.
        sendSplitBuyOrder(mainFrame, account, board, expiry, ticker, price, lot, nOfSplit, 0, 0);
    }

    /**
     * _split carries nOfSplit exactly as given. No range is checked here except for the optional
     * _range field.
     */
    public void sendSplitBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit, int rangeFrom, int rangeTo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("sbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _split=").append('"').append(nOfSplit).append('"');
            // A range is sent only when both ends are positive and rangeFrom is strictly below
            // rangeTo. For example, 10 and 20 become _range="10:20". The values 0 and 0 from the
            // short overload, equal ends, or reversed ends all leave the field out.
            if (rangeFrom > 0 && rangeTo > 0 && rangeFrom < rangeTo) {
                composer.append(" _range=").append('"').append(rangeFrom).append(":").append(rangeTo).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    public void sendSplitSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit) {
        // Passing 0 for both range ends makes the full overload leave out the _range field.
        sendSplitSellOrder(mainFrame, account, board, expiry, ticker, price, lot, nOfSplit, 0, 0);
    }

    public void sendSplitSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit, int rangeFrom, int rangeTo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("ssell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _split=").append('"').append(nOfSplit).append('"');
            // The same rule as the buy side applies: both ends must be positive and rangeFrom must
            // be below rangeTo, or no _range is sent.
            if (rangeFrom > 0 && rangeTo > 0 && rangeFrom < rangeTo) {
                composer.append(" _range=").append('"').append(rangeFrom).append(":").append(rangeTo).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }
}
